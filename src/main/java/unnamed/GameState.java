/*
 * Models one on-screen character on top of Unit. It holds stats, equipped sprite ids, timed
 * effects and mount state, and draws the character as stacked sprite layers. update() runs once
 * per tick: it expires effects, steps movement toward targetX/targetY and advances the animation
 * counters. paint(), paintBody(), paintName() and paintPortrait() then read those counters through
 * the private offset helpers and the static tables built in the static block. The state field
 * drives both halves: 0 idles, 1 walks, 2 runs the Behavior created by startAttack, 3 shows ghost
 * icons until health returns, and 4 fills a cast bar. setEquipment must run before getTotalValue,
 * wearWeapons or wearArmor, which walk equippedItems, and initState belongs after name, health and
 * race are set.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameState extends Unit {
	/**
	 * Sizes itemCounts and itemUseTimes when each instance is built, so changing it later does not
	 * resize arrays that already exist.
	 */
	public static short SKILL_SLOTS = 25;
	/**
	 * Icon strip read in 11x10 cells by paintName; the row is picked from markLevel, or fixed at y
	 * 50 for badges.
	 */
	public static Image nameIcons = null;
	/**
	 * Strip of 7x7 cells read by paintEquipment; each upgrade level takes 28 pixels of height,
	 * four bob rows of 7.
	 */
	public static Image upgradeIcons;
	public int speedLevel = 1;
	public int pendingDamage;
	public static boolean isPlaceholder = false;
	/**
	 * Values 0 to 2 pick a gradient color pair behind the title icon in paintName; the default 3
	 * draws no gradient.
	 */
	public byte colorScheme = 3;
	public Behavior behavior;
	/**
	 * Set by startAttack and read by paintEquipment as the column of stanceIndex, so it must stay
	 * below that row's length (9, or 11 for race 2).
	 */
	private byte slot;
	public int homeX;
	public int homeY;
	public boolean arrived = false;
	public boolean showWeapon = true;
	public byte targetIndex = -1;
	public byte skillId = 0;
	public String name;
	public String chatText = "";
	public Unit owner;
	private byte tier;
	public byte soundId;
	/**
	 * Indexed by the attack slot in startAttack; it has 11 entries, like cooldowns, so the slot
	 * must be 0 to 10.
	 */
	public long[] lastHitTimes = new long[11];
	public long lastSpecialTime;
	public long expireTime;
	public long[] cooldowns = new long[11];
	public short frameCounter;
	public short moveStep;
	public short attackRange;
	public short targetX;
	public short targetY;
	/**
	 * Stays -1 until update sets it; while it is negative, paintEquipment draws no skin layer.
	 */
	public short animFrame = -1;
	public short nameWidth;
	public short strength;
	public short skillPoints;
	public short defense;
	public short intellect;
	public short vitality;
	public short luck;
	public short charisma;
	/**
	 * Sprite ids filled by setEquipment; -1 means the slot is empty and that layer is skipped.
	 */
	public short weapon = -1;
	public short bodyArmor = -1;
	public short shield = -1;
	public short helmet = -1;
	public short accessory = -1;
	public int attackDamage;
	public int maxHp;
	public int mp;
	public byte race;
	public byte classId = -1;
	public byte orientation = 1;
	public short rank;
	public static byte[] skillLevels;
	public Vector equippedItems;
	public Vector buffs;
	public int score = 0;
	public int targetId = -1;
	public Image effectImage;
	public Image portraitImage;
	public short effectOffsetX;
	public short effectOffsetY;
	public short mountId = -1;
	/**
	 * Row index into mountOffsetX/mountOffsetY, read through getIndexedOffset; values 11 to 13
	 * also switch getFrameY to riderOffsets2.
	 */
	private short action = -1;
	/**
	 * Both caches are dropped by setMount whenever the mount id changes.
	 */
	private byte[][] animCacheA = null;
	private byte[][] animCacheB = null;
	/**
	 * Animated sprite ids set by setSkillIds; while one is -1, paint draws the plain sheet for
	 * that layer.
	 */
	private short weaponFx = -1;
	private short bodyFx = -1;
	private short hatFx = -1;
	public short auraItem = -1;
	/**
	 * Parallel to rotatingPeriods: item i advances ringFrame on ticks where Game.tick is a
	 * multiple of rotatingPeriods[i], so each period must be nonzero.
	 */
	private short[] rotatingItems;
	private byte[] rotatingPeriods;
	private short shieldFx = -1;
	public short glowItem = -1;
	public short badgeItem = -1;
	public byte badgeOffset = -1;
	public byte badgeFrames = 0;
	public byte auraFrames = 0;
	public byte effectFrames = 0;
	public byte effectOffset = -1;
	public short auraId = -1;
	public short effectId = -1;
	public int skinId = -1;
	public int equipKind = -1;
	public byte variant = 0;
	public byte stance;
	public int[] itemCounts = new int[GameState.SKILL_SLOTS];
	public long coins;
	public long[] itemUseTimes = new long[GameState.SKILL_SLOTS];
	/**
	 * Indexed by race in getRankBonus; its five entries match the five races in soundByRace.
	 */
	public static byte[] ranks = new byte[5];
	/**
	 * getItemCount adds the size of this static list to the carried-item total; it is shared by
	 * every instance.
	 */
	public static Vector roster = new Vector();
	public static Vector pendingRoster = new Vector();
	public static Vector visibleRoster = new Vector();
	public static Vector spawnRoster = new Vector();
	public int waitTicks;
	public int sleepTicks;
	public byte attackStatus;
	public int delayTicks;
	/**
	 * Seven timed-effect ids, -1 for empty. They are parallel to slotLevels, slotPowers and
	 * dropIds, and applyEffects reads them by index.
	 */
	public byte[] slotItems = {-1, -1, -1, -1, -1, -1, -1};
	public byte[] slotLevels = new byte[7];
	public short[] slotPowers = new short[7];
	public boolean hasFx = false;
	public byte fxFrame = 0;
	public byte fxCount = 3;
	public boolean isBusy;
	public boolean isHighlighted;
	public boolean isPet;
	public GameItem bagEntry;
	public long lastTick;
	public long lastTick2;
	public static int globalCounter = 0;
	public int lifeMinutes = -1;
	public static int globalTotal;
	public static String lastMessage = "";
	public Bubble speechBubble;
	public Bubble emoteBubble;
	public boolean hasEmote;
	public Animator animator = null;
	public PathFinder spawner;
	/**
	 * Appearance overrides by index: 0 helmet, 1 shield, 2 weapon, 3 body armor, 4 skin. -1 leaves
	 * the equipped sprite in use.
	 */
	public short[] overrideItems = {-1, -1, -1, -1, -1};
	public short spawnSlot;
	public int moveIndex;
	public int targetRange;
	public int cooldown;
	/**
	 * Copied into moveSpeed by the constructor, so a change affects only instances created
	 * afterwards.
	 */
	public static byte baseSpeed = 3;
	public long lastMoveTime;
	/**
	 * Frame sequences read one entry per tick through frameCounter; idleFrames holds frame 0 for 8
	 * ticks, then frame 1 for 4.
	 */
	private static byte[] idleFrames;
	private static byte[] walkFrames;
	private static byte[] moveFrames;
	/**
	 * Indexed by race in initState, so race must be 0 to 4.
	 */
	public static final byte[] soundByRace;
	public boolean isCasting = false;
	public int lifeSpanMinutes = 0;
	public long lastRequestTime = 0L;
	public long lastAutoRequest;
	public long chatExpireSec = 0L;
	/**
	 * Keyed by the sprite id as a String. loadCachedSprite fills it, and evictCache removes
	 * entries left unused for more than 200 seconds.
	 */
	private static Hashtable spriteCache;
	private int animStep = 0;
	/**
	 * Indexed [weaponType][facing][animStep] to give the source x of the stance sprite in the
	 * NetCache image. Rows 4, 5 and 7 hold four steps and the rest hold three.
	 */
	private static short[][][] srcXTable;
	private static byte[][] overlayX;
	private static byte[][] overlayY;
	private static byte[][] yOffsets;
	private static byte[][][] yFrameOffsets;
	private static byte[][][] xFrameOffsets;
	private static byte[][] xMarkOffsets;
	/**
	 * Indexed like srcXTable, but passed to drawRegion as the region width, while frameWidths
	 * supplies the region height.
	 */
	private static byte[][][] frameHeights;
	private static byte[] frameWidths;
	public byte sheetIndex = 0;
	public byte baseSpriteId = -1;
	public byte stanceType = 0;
	private short[] equipSlots = {-1, -1, -1, -1, -1, -1};
	/**
	 * The first index is 1 when facing is 1 or frame is 4 or more, and 0 otherwise; the second
	 * index is the facing. Layer codes 0 to 5 go to getSlotItem, and 5 goes to paintEquipment.
	 */
	private static byte[][][] drawOrder;
	/**
	 * Indexed [facing][frameCol] through getFrameValue. Every entry of mountOffsets is zero, so a
	 * mounted x shift comes only from mountOffsetX.
	 */
	private static byte[][] mountOffsets;
	private static byte[][] riderOffsets;
	private static byte[][] riderOffsets2;
	/**
	 * Row of the mount sheet, advanced every 5 ticks in update; each row holds 21 frames, 7 for
	 * each of the three facing groups.
	 */
	private int rowIndex;
	private int frameCol = 0;
	private int moveTick;
	/**
	 * Column sequence shown while a mounted unit moves, cycled one entry per tick through
	 * moveTick.
	 */
	private static byte[] turnFrames;
	public Bubble nameBubble;
	/**
	 * Static, so every name drawn with a gradient in a frame moves the same phase forward.
	 */
	private static int barPhase;
	private byte blinkTimer = 0;
	public byte labelOffset = 0;
	private int castProgress = 0;
	private int tickerIndex;
	/**
	 * Six-step up-and-down cycle for the upgrade icon, advanced on even ticks through tickerIndex.
	 */
	private static byte[] bobOffsets;
	/**
	 * Indexed [race][slot] to give the pose row of Assets.frameSets; only used while state is 2.
	 */
	private static byte[][] stanceIndex;
	public static Tile[][][] effectTable;
	/**
	 * Transform argument for drawRegion, indexed [race][facing]; 2 is the MIDP mirror transform
	 * and 0 means none.
	 */
	private static byte[][] faceOffsets;
	/**
	 * Each of these five rows has 28 columns, read at facing + itemId * 4, so item ids 0 to 6 fit.
	 * Facing 2 with item 3 reads column 14.
	 */
	private static byte[][] drawXTable;
	private static byte[][] drawHeightTable;
	private static byte[][] offsetXTable;
	private static byte[][] offsetYTable;
	/**
	 * Per-race region height for the skin tile in paintEquipment.
	 */
	private static byte[] frameHeight;
	/**
	 * Extra y shift added only when facing is 2 and animFrame is 1.
	 */
	private static byte[] armOffset;
	/**
	 * Only row 0 exists, so any action other than 0 falls back to 0 in getIndexedOffset.
	 */
	public static byte[][] mountOffsetX;
	public static byte[][] mountOffsetY;
	/**
	 * Row 0 holds x offsets and row 1 holds y offsets. Each row has one entry, so the index used
	 * by paintPortrait must be 0.
	 */
	public static byte[][] badgeOffsets;
	public static byte[][] auraOffsets;
	public static byte[][] effectOffsets;
	private byte weaponFrame = 0;
	private byte bodyFrame = 0;
	private byte hatFrame = 0;
	private byte auraFrame = 0;
	private byte shieldFrame = 0;
	/**
	 * Position of the upgrade icon, indexed [race][facing].
	 */
	private static byte[][] shadowX;
	private static byte[][] shadowY;
	private byte auraAnimFrame;
	private byte badgeAnimFrame;
	private byte effectAnimFrame;
	public static int[][] hitboxX;
	public static int[][] hitboxY;
	public static int[][] knockbackX;
	public static int[][] knockbackY;
	private byte ringFrame;
	public String tooltip = "";
	/**
	 * Parallel to slotItems: when slot i is empty, applyEffects removes the effect with id
	 * dropIds[i].
	 */
	public static final byte[] dropIds = new byte[] {19, 20, 22, 23, 24, 25, 27};

	static {
		idleFrames = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
		walkFrames = new byte[] {2, 2, 2, 0, 0, 0, 3, 3, 3, 0, 0, 0};
		moveFrames = new byte[] {2, 2, 2, 0, 0, 3, 3, 3, 0, 0};
		soundByRace = new byte[] {1, 1, 2, 1, 2};
		spriteCache = new Hashtable();
		// Example: weaponType 4, facing 2, animStep 1 reads source x 43 and the region from
		// frameHeights[4][2][1] = 43 by frameWidths[4] = 35.
		srcXTable = new short[][][] {
			{{95, 112, 130}, {246, 263, 280}, {216, 182, 149}, {298, 329, 363}},
			{{119, 138, 158}, {308, 325, 341}, {267, 223, 178}, {359, 400, 444}},
			{{107, 124, 140}, {276, 292, 309}, {239, 197, 158}, {324, 362, 404}},
			{{115, 133, 150}, {296, 313, 330}, {254, 210, 167}, {347, 387, 433}},
			{{129, 152, 179, 152}, {210, 233, 260, 233}, {0, 43, 86, 43}, {291, 334, 377, 334}},
			{{180, 210, 255, 210}, {303, 333, 379, 333}, {0, 60, 120, 60}, {427, 487, 547, 487}},
			{{0, 24, 48}, {171, 192, 213}, {72, 106, 140}, {234, 265, 299}},
			{{180, 210, 255, 210}, {303, 333, 379, 333}, {0, 60, 120, 60}, {427, 487, 547, 487}}
		};
		overlayX = new byte[][] {
			{0, 0, -3, 3}, {0, 0, -3, 3}, {0, 0, -3, 3}, {0, 0, -3, 3},
			{0, 0, -3, 3}, {0, 0, 3, -4}, {0, 0, -3, 3}, {0, 0, 3, -4}
		};
		overlayY = new byte[][] {
			{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0},
			{0, 0, 0, 0}, {-2, 0, 7, 7}, {0, 0, 0, 0}, {-2, 0, 7, 7}
		};
		yOffsets = new byte[][] {
			{-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10},
			{-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10}
		};
		yFrameOffsets = new byte[][][] {
			{{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
			{{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
			{{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
			{{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
			{{0, -2, 0, -2}, {0, -2, 0, -2}, {0, -2, 0, -2}, {0, -2, 0, -2}},
			{{-3, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}},
			{{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
			{{-3, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}}
		};
		xFrameOffsets = new byte[][][] {
			{{0, 0, 0}, {0, 0, 0}, {0, -2, 0}, {0, 2, 0}},
			{{0, 0, 0}, {0, 0, 0}, {0, -2, 0}, {0, 2, 0}},
			{{0, 0, 0}, {0, 0, 0}, {-2, -2, -2}, {2, 2, 2}},
			{{0, 0, 0}, {0, 0, 0}, {-2, -2, -2}, {2, 2, 2}},
			{{0, 0, 0, 0}, {0, 0, 0, 0}, {-4, -4, -4, -4}, {2, 2, 2, 2}},
			{{0, 0, 0, 0}, {0, 0, 0, 0}, {-4, -4, -2, -4}, {2, 2, 1, 2}},
			{{0, 0, 0}, {0, 0, 0}, {0, -2, 0}, {0, 2, 0}},
			{{0, 0, 0, 0}, {0, 0, 0, 0}, {-4, -4, -2, -4}, {2, 2, 1, 2}}
		};
		xMarkOffsets = new byte[][] {
			{0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2},
			{0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2}
		};
		frameHeights = new byte[][][] {
			{{18, 18, 18}, {17, 17, 17}, {31, 34, 33}, {31, 34, 33}},
			{{20, 20, 20}, {17, 17, 17}, {41, 44, 44}, {41, 44, 44}},
			{{17, 17, 17}, {16, 16, 16}, {37, 42, 40}, {37, 42, 40}},
			{{17, 17, 17}, {17, 17, 17}, {41, 45, 43}, {41, 45, 43}},
			{{23, 27, 31, 27}, {23, 27, 31, 27}, {43, 43, 43, 43}, {43, 43, 43, 43}},
			{{30, 45, 48, 45}, {30, 45, 48, 45}, {60, 60, 60, 60}, {60, 60, 60, 60}},
			{{24, 24, 24}, {21, 21, 21}, {34, 34, 31}, {31, 34, 34}},
			{{30, 45, 48, 45}, {30, 45, 48, 45}, {60, 60, 60, 60}, {60, 60, 60, 60}}
		};
		frameWidths = new byte[] {28, 26, 23, 27, 35, 45, 37, 45};
		// Draw order per facing; 10 and 11 mark where the mount's back and front layers go
		drawOrder = new byte[][][] {
			{
				{10, 5, 4, 0, 1, 2, 3, 11},
				{10, 0, 1, 2, 3, 11, 4, 5},
				{10, 4, 5, 0, 1, 2, 3, 11},
				{10, 4, 5, 0, 1, 2, 3, 11}
			},
			{
				{10, 4, 0, 1, 2, 3, 5, 11},
				{10, 0, 1, 2, 3, 11, 4, 5},
				{10, 0, 4, 1, 2, 3, 11, 5},
				{10, 0, 4, 1, 2, 3, 11, 5}
			}
		};
		mountOffsets = new byte[][] {new byte[7], new byte[7], new byte[7], new byte[7]};
		riderOffsets = new byte[][] {
			{0, 0, 0, 0, 1, 0, 0}, {0, 0, 0, 0, 1, 0, 0}, {0, 0, 0, 0, 1, 0, 0}, {0, 0, 0, 0, 1, 0, 0}
		};
		riderOffsets2 = new byte[][] {
			{0, 0, 0, 0, -1, 0, 0}, {0, 0, 0, 0, -1, 0, 0}, {0, 0, 0, 0, -1, 0, 0}, {0, 0, 0, 0, -1, 0, 0}
		};
		turnFrames = new byte[] {2, 2, 2, 3, 3, 4, 4, 4};
		barPhase = 0;
		bobOffsets = new byte[] {0, 1, 2, 3, 2, 1};
		stanceIndex = new byte[][] {
			{0, 1, 2, 0, 0, 2, 2, 2, 2},
			{0, 1, 2, 0, 0, 2, 2, 2, 2},
			{0, 1, 2, 0, 0, 0, 2, 2, 2, 2, 2},
			{0, 1, 2, 0, 0, 2, 2, 2, 2},
			{0, 1, 2, 0, 0, 2, 2, 2, 2}
		};
		effectTable = new Tile[5][15][7];
		faceOffsets = new byte[][] {
			{2, 0, 0, 0}, {0, 2, 2, 0}, {2, 0, 0, 2}, {0, 2, 0, 0}, {0, 2, 2, 0}
		};
		drawXTable = new byte[][] {
			{0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 29, 14},
			{12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 11, 11, 0, 0},
			new byte[28],
			{15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 16, 16, 43, 0},
			{14, 14, 0, 0, 15, 15, 0, 0, 15, 15, 0, 0, 15, 15, 0, 0, 16, 16, 0, 0, 19, 19, 0, 0, 21, 21, 0, 0}
		};
		drawHeightTable = new byte[][] {
			{21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 14, 14, 5, 15},
			{19, 19, 9, 11, 19, 19, 9, 11, 19, 19, 9, 11, 19, 19, 9, 11, 20, 20, 12, 12, 19, 19, 9, 11, 20, 20, 12, 12},
			{14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 15, 15, 15, 15, 14, 14, 14, 14, 15, 15, 15, 15},
			{24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15},
			{21, 21, 14, 14, 21, 21, 15, 15, 21, 21, 15, 15, 21, 21, 15, 15, 22, 22, 16, 16, 21, 21, 15, 15, 26, 26, 20, 20}
		};
		offsetXTable = new byte[][] {
			{0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 6, 2, 0, 1},
			{0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -7, 0, 0, 0, -5, 0, 0, 0, -7, 0},
			new byte[28],
			new byte[28],
			{0, 0, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 3, -2, 1, 1, 0, -2, -2, -2}
		};
		offsetYTable = new byte[][] {
			{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0},
			{0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0},
			new byte[28],
			new byte[28],
			new byte[28]
		};
		frameHeight = new byte[] {21, 40, 14, 28, 20};
		armOffset = new byte[] {0, -1, 0, 0, 0};
		mountOffsetX = new byte[][] {{0, 0, 7, -7}};
		mountOffsetY = new byte[][] {{-20, -15, -15, -15}};
		badgeOffsets = new byte[][] {new byte[1], new byte[1]};
		auraOffsets = new byte[][] {new byte[1], new byte[1]};
		effectOffsets = new byte[][] {new byte[1], new byte[1]};
		shadowX = new byte[][] {
			{7, -15, 7, -12}, {6, -14, -4, -1}, {-12, 3, 8, -12}, {9, -15, 7, -10}, {-14, -13, 7, -11}
		};
		shadowY = new byte[][] {
			{-12, -8, -10, -1}, {-12, -8, -15, -11}, {-6, -6, -6, -6}, {-12, -5, -19, 0}, {-18, 3, 0, -4}
		};
		hitboxX = new int[][] {
			{0, 0, 0, 0, 0}, {2, 0, 0, 3, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 4, 0, 0, 0}
		};
		hitboxY = new int[][] {
			{0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {1, 0, 0, 0, 0}
		};
		knockbackX = new int[][] {
			{0, -25, 0, 25, 15}, {10, 0, -15, 10, -10}, {5, 0, 0, -35, -5}, {-20, 5, 35, 0, -10}, {80, -5, 5, 30, 0}
		};
		knockbackY = new int[][] {
			{0, -5, -15, 20, 0}, {-90, 0, -15, 40, -35}, {0, 0, 0, -5, -15}, {-20, 10, 5, 0, -10}, {-25, 0, 0, 20, 0}
		};
	}

	/**
	 * Reads the local player's capacity rather than this unit's. With capacity 2, 84 items are
	 * allowed and the 85th makes this true.
	 */
	public final boolean isOverweight() {
		return getItemCount() > 42 * Game.scene.player.capacity;
	}

	/**
	 * Counts the static roster, World.defs and World.pets once per element, plus one for each
	 * itemCounts entry above zero from index 1 on. Index 0 is never counted.
	 */
	public final int getItemCount() {
		int total = roster.size() + World.defs.size();
		for (int i = 1; i < itemCounts.length; i++) {
			if (itemCounts[i] > 0) {
				total++;
			}
		}
		return total + World.pets.size();
	}

	public final byte getRankBonus() {
		return ranks[race];
	}

	/**
	 * Counts World.items entries whose typeId is 8 to 11, 157 or 158.
	 */
	public static int countWeaponItems() {
		int count = 0;
		for (int i = 0; i < World.items.size(); i++) {
			ItemInfo itemDef = (ItemInfo) World.items.elementAt(i);
			if ((itemDef.typeId > 7 && itemDef.typeId < 12) || itemDef.typeId == 158 || itemDef.typeId == 157) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Any typeId below 5 counts, including negative ones.
	 */
	public static int countConsumables() {
		int count = 0;
		for (int i = 0; i < World.items.size(); i++) {
			ItemInfo itemDef = (ItemInfo) World.items.elementAt(i);
			if (itemDef.typeId < 5) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Scans World.defs rather than World.items, and also accepts typeIds 66 and 245.
	 */
	public static boolean hasSpecialItem() {
		for (int i = 0; i < World.defs.size(); i++) {
			ItemDef itemInfo = (ItemDef) World.defs.elementAt(i);
			if ((itemInfo.typeId > 7 && itemInfo.typeId < 12)
					|| itemInfo.typeId == 66 || itemInfo.typeId == 245
					|| itemInfo.typeId == 158 || itemInfo.typeId == 157) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true at the first item whose typeId lies in 8 to 66 or equals 157, 158 or 245. It
	 * returns false for an empty list or when every typeId falls outside those values.
	 */
	public static boolean hasQuestItem() {
		for (int i = 0; i < World.items.size(); i++) {
			ItemInfo itemInfo = (ItemInfo) World.items.elementAt(i);
			if ((itemInfo.typeId <= 7 || itemInfo.typeId >= 12)) {
				if (itemInfo.typeId != 158 && itemInfo.typeId != 66 && itemInfo.typeId != 245
						&& itemInfo.typeId != 157) {
					if ((itemInfo.typeId >= 12) && (66 >= itemInfo.typeId)) {
						return true;
					} else {
						continue;
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Matches on equal stackCount only, not on identity, and skips elements that are not
	 * GameItems. It returns the first match or -1.
	 */
	public static int indexOfItem(Vector vector, GameItem itemInfo) {
		for (int i = 0; i < vector.size(); i++) {
			if ((vector.elementAt(i) instanceof GameItem)
					&& (((GameItem) vector.elementAt(i)).stackCount == itemInfo.stackCount)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Only the state changes. If health and maxHealth are still positive, update's case 3 returns
	 * the unit to state 0 on the next tick.
	 */
	public final void reset() {
		state = 3;
	}

	/**
	 * Health and maxHealth both start at 1 so the unit is not treated as dead before server data
	 * arrives; initState later copies the real health into maxHealth.
	 */
	public GameState() {
		idleFlag = 0;
		moveSpeed = baseSpeed;
		tier = 0;
		height = 32;
		hitWidth = 40;
		health = 1;
		maxHealth = 1;
		// Random facing 0 to 3, so freshly created units do not all face the same way.
		facing = (short) Unit.random.nextInt(4);
		lastRequestTime = System.currentTimeMillis();
		isGhost = false;
	}

	public final String getName() {
		return name == null ? "" : name;
	}

	/**
	 * Translates the Graphics so that drawing at (x, y) lands at (i + 2, 10), and leaves that
	 * translation in place. The helmet drops 5 pixels when a shield is also worn.
	 */
	public void paintOverlay(Graphics g, int i, int j) {
		g.translate(-x + i + 2, (-y + 20) - 10);
		if (helmet != -1)
			Assets.getSheet(2, helmet).draw(g, x, (short) (y + (shield != -1 ? 5 : 0)),
					facing, frame);
		if (shield != -1)
			Assets.getSheet(3, shield).draw(g, x, y, facing, frame);
	}

	/**
	 * Any effect of kind 1 in either list, or being dead or stunned, blocks the move entirely.
	 * Reaching the current spot keeps state 2 or 3 and sets other states to 0; any other target
	 * starts walking.
	 */
	public void setTarget(short targetX, short targetY) {
		boolean canMove;
		check: {
			if (effects != null) {
				for (int i = 0; i < effects.size(); i++) {
					Effect eff = (Effect) effects.elementAt(i);
					if (eff.kind == 1) {
						canMove = false;
						break check;
					}
				}
			}
			if (pendingEffects != null) {
				for (int j = 0; j < pendingEffects.size(); j++) {
					Effect eff1 = (Effect) pendingEffects.elementAt(j);
					if (eff1.kind == 1) {
						canMove = false;
						break check;
					}
				}
			}
			canMove = !isDead && !stunned;
		}
		if (!canMove)
			return;
		this.targetX = targetX;
		this.targetY = targetY;
		if (x == targetX && y == targetY) {
			lastMoveTime = System.currentTimeMillis();
			if (state == 2)
				return;
			if (state != 3) {
				state = 0;
				return;
			}
		} else {
			state = 1;
		}
	}

	/**
	 * Ticks each timed effect. A finished one is removed and its slot cleared at the same list
	 * index, which relies on list order matching slot order. Timed skills follow the unit 12
	 * pixels higher.
	 */
	public final void updateEffects() {
		for (int i = 0; i < timedEffects.size(); i++) {
			TimedEffect gameEffect = (TimedEffect) timedEffects
					.elementAt(i);
			gameEffect.tickEffect();
			// i is used for the slot arrays before the decrement so the element that shifts into
			// position i is visited next.
			if (gameEffect.finished) {
				slotItems[i] = -1;
				slotLevels[i] = -1;
				timedEffects.removeElementAt(i--);
			} else {
				gameEffect.setPosition(x, (gameEffect.isTimedSkill() ? y - 12
						: (int) y));
			}
		}

	}

	/**
	 * Removes only the first effect of that type.
	 */
	public final void removeEffect(int i) {
		for (int j = 0; j < timedEffects.size(); j++) {
			if (((TimedEffect) timedEffects.elementAt(j)).effectType == i) {
				timedEffects.removeElementAt(j);
				break;
			}
		}

	}

	public final boolean hasEffect(int i) {
		for (int j = 0; j < timedEffects.size(); j++)
			if (((TimedEffect) timedEffects.elementAt(j)).effectType == i)
				return true;

		return false;
	}

	/**
	 * Clears the periodic-damage fields back to their idle values (36 remaining) and both effect
	 * lists, and enters state 3.
	 */
	public final void resetCombat() {
		health = 0;
		buffStartTime = 0;
		buffDuration = 0;
		buffRemaining = 36;
		state = 3;
		buffAmount = 0;
		statusEffects.removeAllElements();
		skillEffects.removeAllElements();
	}

	/**
	 * Applies buffAmount damage every buffDuration seconds and lowers buffRemaining by
	 * buffDuration until it reaches zero. With duration 4 and 36 remaining, nine hits land. Damage
	 * that would drop health to zero outside state 3 sets health back to 1 and ends the effect
	 * instead.
	 */
	public final void updateTimers() {
		if (System.currentTimeMillis() - buffStartTime >= (buffDuration * 1000)
				&& buffDuration > 0) {
			health -= buffAmount;
			buffRemaining -= buffDuration;
			buffStartTime = System.currentTimeMillis();
			if (buffRemaining <= 0) {
				buffDuration = 0;
				buffRemaining = 36;
			}
			if (health <= 0 && state != 3) {
				health = 1;
				buffAmount = 0;
				buffDuration = 0;
				buffRemaining = 36;
			}
		}
	}

	/**
	 * The result indexes the eight-row stance tables, so baseSpriteId must be -1 or 0 to 7. Hidden
	 * mounts or any mount give -1, which means no stance sprite.
	 */
	public final byte getWeaponType() {
		return Settings.hideMounts ? -1
				: mountId != -1 ? -1
						: baseSpriteId;
	}

	/**
	 * Creates a SpriteData2 on the first request for an id, and refreshes lastUsed on every
	 * request so evictCache keeps sprites still being drawn.
	 */
	private static SpriteData2 loadCachedSprite(short id) {
		if (id == -1) {
			return null;
		}
		SpriteData2 data = (SpriteData2) spriteCache.get(String.valueOf(id));
		if (data == null) {
			data = new SpriteData2(id);
			spriteCache.put(String.valueOf(id), data);
			data.lastUsed = System.currentTimeMillis();
		} else {
			data.lastUsed = System.currentTimeMillis();
		}
		return data;
	}

	/**
	 * Compares whole seconds, so an entry idle for 200.9 seconds stays and one idle for 201
	 * seconds is removed.
	 */
	public static void evictCache() {
		Enumeration eKeys = spriteCache.keys();
		while (eKeys.hasMoreElements()) {
			String key = (String) eKeys.nextElement();
			SpriteData2 data = (SpriteData2) spriteCache.get(key);
			if ((System.currentTimeMillis() - data.lastUsed) / 1000 > 200L) {
				spriteCache.remove(key);
			}
		}
	}

	/**
	 * Order matters: effects expire first, then bubbles, stun, the refresh request, timers and
	 * life time. A positive delayTicks returns before super.update and the state machine, so the
	 * unit freezes for that many ticks.
	 */
	public void update() {
		if (id == 32001) {
			return;
		}
		SpriteData2 data;
		if (rotatingItems != null && rotatingItems.length > 0) {
			for (int i = 0; i < rotatingItems.length; i++) {
				// ringFrame is shared by all rotating items, so two items due on the same tick
				// advance it twice.
				if ((data = loadCachedSprite(rotatingItems[i])) != null && Game.tick % rotatingPeriods[i] == 0 && data != null) {
					int size2 = data.frames.size();
					if (size2 == 0) {
						size2 = 1;
					}
					ringFrame = (byte) ((ringFrame + 1) % size2);
				}
			}
		}
		if (effects != null) {
			for (int i = 0; i < effects.size(); i++) {
				Effect effect = (Effect) effects.elementAt(i);
				effect.update();
				if (effect.isExpired()) {
					effects.removeElementAt(i--);
					// An expired effect whose amount is below the limit shows its amount as
					// floating text prefixed with a minus sign.
					if (effect.amount < 2000000000) Game.scene.showText(
							new StringBuffer("-").append(effect.amount)
									.toString(), 0, x, y + yOffset - 15, 1, -2);
				}
			}
		}
		if (pendingEffects != null) {
			for (int i = 0; i < pendingEffects.size(); i++) {
				Effect effect = (Effect) pendingEffects.elementAt(i);
				effect.update();
				if (effect.isExpired()) {
					pendingEffects.removeElementAt(i--);
					if (effect.amount < 2000000000) Game.scene.showText(
							new StringBuffer("-").append(effect.amount)
									.toString(), 0, x, y + yOffset - 15, 1, -2);
				}
			}
		}
		if (!isDead) {
			if (nameBubble != null) {
				nameBubble.update();
			}
			if (speechBubble != null) {
				speechBubble.update();
			}
			if (stunned && System.currentTimeMillis() > stunEndTime) {
				stunned = false;
			}
			// reqMode is 0 if body armor or weapon is missing, 2 if only the helmet is missing,
			// and 1 when all three are set. Only mode 1 skips the refresh and leaves the timer
			// alone.
			if (System.currentTimeMillis() - lastRequestTime > 10000L) {
				int reqMode = (bodyArmor == -1 ? 0 : weapon == -1 ? 0
						: helmet == -1 ? 2 : 1);
				if (reqMode != 1) {
					// For other units, the request goes out only at logLevel 1, but the 10 second
					// timer restarts either way.
					if (id != Game.scene.player.id) {
						if (Options.logLevel == 1) {
							Packet.getInstance().requestCharacter(id);
						}
					} else {
						Packet.getInstance().requestSelf();
					}
					lastRequestTime = System.currentTimeMillis();
				}
			}
			updateTimers();
			if (lifeMinutes >= 0) {
				// Whole minutes since lastTick are subtracted from the lifespan; a 30 minute span
				// after 12.5 minutes shows 18.
				int k = (int) (System.currentTimeMillis() - lastTick) / 60000;
				lifeMinutes = lifeSpanMinutes - k;
			}
			if (delayTicks > 0) {
				delayTicks--;
				return;
			}
			boolean flag = false;
			if (id == Game.scene.player.id) {
				// Pushing lastAutoRequest 30 seconds ahead lets this branch fire at most once
				// every 30 seconds.
				if (Options.autoMoveFlag && Options.autoMoveOn == 1
						&& System.currentTimeMillis() - lastAutoRequest >= 0L) {
					lastAutoRequest = System.currentTimeMillis() + 30000L;
					flag = true;
				}
				// Recenters on home only when the player has no target, the position is not
				// locked, and the unit is more than 120 pixels from home on either axis.
				if (flag && Game.scene.player.target == null
						&& Options.lockPosition <= 0
						&& (Math.abs(x - homeX) > 120 || Math.abs(y - homeY) > 120))
					Game.scene.centerOn(homeX, homeY);
			}
		}
		super.update();
		// When the revive countdown ends, health is refilled to maxHealth, which is first raised
		// to 0 if it was negative.
		if (reviveTicks > 0) {
			reviveTicks--;
			if (reviveTicks == 0) {
				if (maxHealth < 0) maxHealth = 0;
				this.health = maxHealth;
			}
		}
		// Excluding state 3 makes onDeath fire once per death, on the tick the unit enters that
		// state.
		if (state != 3 && maxHealth <= 0 && hitCounter != 0) {
			state = 3;
			frameCounter = 0;
			Game.scene.onDeath(x, y);
		}
		if (hasEmote) {
			if (emoteBubble != null)
				emoteBubble.update();
			// The emote bubble is dropped once the current second passes chatExpireSec.
			if (System.currentTimeMillis() / 1000L
					- chatExpireSec > 0L)
				emoteBubble = null;
			if (animator != null) {
				try {
					// Modes 0 and 1 loop their frames, and mode 2 holds on the last attack frame.
					// An index error is printed rather than thrown.
					switch (animator.mode) {
					case 0:
						animator.frame++;
						if (animator.frame > Animator.idleFrames[animator.id][animator.direction].length - 1)
							animator.frame = 0;
						animator.current = Animator.idleFrames[animator.id][animator.direction][animator.frame];
						break;

					case 1:
						animator.frame++;
						if (animator.frame > Animator.walkFrames[animator.id][animator.direction].length - 1)
							animator.frame = 0;
						animator.current = Animator.walkFrames[animator.id][animator.direction][animator.frame];
						break;

					case 2:
						animator.frame++;
						if (animator.frame > Animator.attackFrames[animator.id][animator.direction].length - 1)
							animator.frame = Animator.attackFrames[animator.id][animator.direction].length - 1;
						animator.current = Animator.attackFrames[animator.id][animator.direction][animator.frame];
						break;

					default:
						break;
					}
				} catch (Exception e) {
					System.out.println(animator.id + " >> " + animator.frame + " >> " + animator.direction);
				}
				// Direction and mode are synced after stepping, so a facing or state change shows
				// from the next tick.
				animator.direction = facing;
				animator.mode = state;
			}
		}
		switch (state) {
		case 0: {
			long now = System.currentTimeMillis();
			// Another unit with idleFlag 0 that has not moved for 300000 ms, five minutes, gets
			// idleKick set.
			if (idleFlag == 0 && now - lastMoveTime > 300000L
					&& Game.scene.player != null
					&& id != Game.scene.player.id)
				idleKick = true;
			if (id == Game.scene.player.id && Options.autoMoveOn2) {
				Options.autoMoveFlag = Options.autoMoveOn2;
			}
			frameCounter++;
			// With a stance sprite, animStep advances every third tick, cycling through 4 steps
			// for stanceType 1 and 3 otherwise; frameCounter wraps at 12 or 10 entries.
			if (getWeaponType() != -1 && stanceType != 0) {
				if (frameCounter >= (getAnimRate() >= 0 && NetCache.images != null ? walkFrames.length
						: moveFrames.length))
					frameCounter = 0;
				if (getWeaponType() != -1 && NetCache.images != null) {
					if (frameCounter % 3 == 0)
						animStep = (animStep + 1)
								% (stanceType == 1 ? 4 : 3);
				} else {
					frame = moveFrames[frameCounter];
				}
			} else {
				if (frameCounter >= idleFrames.length)
					frameCounter = 0;
				frame = idleFrames[frameCounter];
				animFrame = frame;
				animStep = 0;
			}
			// Frames above 3 have no sheet column here, so they fall back to 0.
			if (frame > 3) {
				frame = 0;
			}
			frameCol = frame;
			break;
		}

		case 1: {
			frameCounter++;
			if (frameCounter >= (
					getWeaponType() >= 0 && NetCache.images != null ? walkFrames.length
							: moveFrames.length))
				frameCounter = 0;
			if (getWeaponType() != -1 && NetCache.images != null) {
				if (frameCounter % 3 == 0)
					animStep = (animStep + 1)
							% (stanceType == 1 ? 4 : 3);
			} else {
				frame = mountId != -1 ? (byte) 0 : moveFrames[frameCounter];
			}
			boolean targetReached = false;
			boolean milestone = false;
			int xDiff = Game.abs(x - targetX);
			int yDiff = Game.abs(y - targetY);
			// Step grows with distance: moveSpeed 3 gives 7 when either axis is over 100, 6 over
			// 70, 5 over 50, 4 over 30, and 3 within 30. For example, 60 by 10 gives 5.
			int step2 = moveSpeed;
			// Move faster the further away the target is
			if ((xDiff <= 100) && (yDiff <= 100)) {
				if ((xDiff <= 70) && (yDiff <= 70)) {
					if ((xDiff <= 50) && (yDiff <= 50)) {
						if ((xDiff > 30) || (yDiff > 30)) {
							step2 = moveSpeed + 1;
						}
					} else {
						step2 = moveSpeed + 2;
					}
				} else {
					step2 = moveSpeed + 3;
				}
			} else {
				step2 = moveSpeed + 4;
			}
			// Each axis snaps to the target once it is closer than one step, so the unit never
			// overshoots. Both snapping ends the walk.
			if (xDiff < step2) {
				x = targetX;
				targetReached = true;
			}
			if (yDiff < (step2)) {
				y = targetY;
				milestone = true;
			}
			if (targetReached && milestone) {
				frameCounter = 0;
				state = 0;
				arrived = true;
				lastMoveTime = System.currentTimeMillis();
				break;
			}
			// Only one axis moves per tick, x first. Facing becomes 3 when moving right, 2 left, 1
			// up the screen and 0 down.
			if (x < targetX) {
				x += (step2);
				facing = 3;
			} else if (x > targetX) {
				x -= (step2);
				facing = 2;
			} else if (y > targetY) {
				y -= (step2);
				facing = 1;
			} else if (y < targetY) {
				y += (step2);
				facing = 0;
			}
			if (frame > 3) {
				frame = 0;
			}
			animFrame = frame;
			// Manual walking cancels the local player's auto-move.
			if (id == Game.scene.player.id) {
				Options.autoMoveFlag = false;
			}
			// A mounted walker takes its column from turnFrames, with one entry per tick.
			if (mountId != -1) {
				moveTick++;
				if (moveTick > turnFrames.length - 1) {
					moveTick = 0;
				}
				frameCol = turnFrames[moveTick];
			}
			break;
		}

		case 2:
			if (behavior != null) {
				behavior.update(this);
			}
			break;

		case 3:
			// Leaves state 3 as soon as health and maxHealth are both positive again.
			if (health > 0 && maxHealth > 0) {
				state = 0;
			}
			frameCounter++;
			// At tick 40 of the ghost state, the local player loses input and its life timer and
			// name bubble are cleared; that happens only once, since frameCounter goes on past 40.
			if (frameCounter == 40 && id == Game.scene.player.id) {
				Game.input.active = false;
				lifeMinutes = -1;
				nameBubble = null;
			}
			hasEmote = false;
			animator = null;
			break;

		case 4:
			if (isCasting) {
				long elapsed;
				// After 10000 ms of casting, the effects are cleared and the end of the cast is
				// sent, and casting stops.
				if ((elapsed = System.currentTimeMillis() - lastSpecialTime) > 10000L) {
					clearEffects();
					Packet.getInstance().sendEndCast();
					isCasting = false;
				}
				// Whole seconds scaled to a 32 pixel bar: 1 second gives 3, 5 give 16, and 10 or
				// more give 32.
				castProgress = (int) (elapsed / 1000L);
				castProgress = (castProgress << 5) / 10;
				if (castProgress > 32)
					castProgress = 32;
			}
			break;

		default:
			break;
		}
		// The mount row advances every 5 ticks. Rows are 21 frames, so a 42-frame sheet cycles
		// rows 0 and 1; fewer than 21 frames leaves row 0.
		if (Game.tick % 5 == 0 && mountId != -1
				&& (data = loadCachedSprite(mountId)) != null) {
			int size = data.frames.size() / 21;
			if (size == 0) {
				size = 1;
			}
			rowIndex = (byte) ((rowIndex + 1) % size);
		}
		updateEffects();
		super.update();
	}

	/**
	 * True when an animator with frame data for its id exists; paint and paintBody then draw that
	 * animator instead of the equipment layers.
	 */
	private boolean isAnimating() {
		return animator != null && Animator.hasFrames[animator.id] != null;
	}

	/**
	 * Clears every timed effect and resets all seven slots to -1 with level and power 0.
	 */
	public final void clearEffects() {
		timedEffects.removeAllElements();
		for (int i = 0; i < slotItems.length; i++) {
			slotItems[i] = -1;
			slotLevels[i] = 0;
			slotPowers[i] = 0;
		}

	}

	private void paintEffects(Graphics g) {
		for (int i = 0; i < timedEffects.size(); i++) {
			TimedEffect effect = (TimedEffect) timedEffects
					.elementAt(i);
			effect.render(g);
		}

	}

	/**
	 * Tests only the anchor point, with 30 extra pixels below the screen so units standing just
	 * under the bottom edge are still drawn.
	 */
	public final boolean isOnScreen() {
		return x >= Options.viewX && x <= Options.viewX + Game.screenWidth
				&& y >= Options.viewY
				&& y <= Options.viewY + Game.screenHeight + 30;
	}

	/**
	 * Draw slot codes: 0 body armor (only without a stance sprite), 1 weapon, 2 helmet, 3 shield,
	 * 4 accessory. Overrides win, animating units get -1, and any other slot, such as 5, gets -1.
	 */
	private int getSlotItem(int slot) {
		short itemId = -1;
		if (!isAnimating()) {
			if (slot == 1) {
				if (weapon != -1) {
					itemId = weapon;
					if (overrideItems[2] != -1)
						itemId = overrideItems[2];
				}
			} else if (slot == 0) {
				byte weaponType = getWeaponType();
				if (bodyArmor != -1 && weaponType == -1) {
					itemId = bodyArmor;
					if (overrideItems[3] != -1)
						itemId = overrideItems[3];
				}
			} else if (slot == 2) {
				if (helmet != -1) {
					itemId = helmet;
					if (overrideItems[0] != -1)
						itemId = overrideItems[0];
				}
			} else if (slot == 3) {
				// The shield override is written into the shield field itself, so it stays after
				// the override is cleared.
				if (overrideItems[1] != -1)
					shield = overrideItems[1];
				if (shield != -1) {
					itemId = shield;
					if (overrideItems[1] != -1)
						itemId = overrideItems[1];
				}
			} else if (slot == 4) {
				if (accessory >= 0)
					itemId = accessory;
			}
		}
		return itemId;
	}

	/**
	 * Mounted units take the mount y offset; otherwise a stance sprite lifts the label by its
	 * facing-0 y offset, -12 for every type.
	 */
	private int getLabelY() {
		int baseY = 0;
		if (mountId != -1) {
			baseY = getOffsetY();
		} else {
			byte weaponType = getWeaponType();
			if (weaponType != -1) {
				baseY = bodyYShift + yOffsets[weaponType][0];
			}
		}

		return baseY;
	}

	/**
	 * Mounted units use the mount y offset for every slot. Otherwise stance sprites add the
	 * per-facing y offset and frame bob, and facing 1 in stanceType 1 raises layers 5 pixels: with
	 * weaponType 0 and facing 1, the weapon sits at -7 - 5 plus bob.
	 */
	private int getDrawOffset(int slot, int facing, int stance) {
		if (mountId != -1) {
			return getOffsetY();
		}
		byte weaponType = getWeaponType();
		switch (slot) {
		case 0:
			return bodyYShift + yOffset;
		case 1:
			if (weaponType >= 0) {
				if (stance == 0) {
					return bodyYShift + yOffsets[weaponType][facing] + getFrameY() + yOffset;
				}
				if (facing < 2) {
					return bodyYShift + yOffsets[weaponType][facing] - (facing == 1 ? 5 : 0) + getFrameY() + yOffset;
				}
				return bodyYShift + yOffsets[weaponType][facing] + getFrameY() + yOffset;
			}
			return bodyYShift + yOffset;
		case 2:
			return bodyYShift + (weaponType != -1 ? yOffsets[weaponType][facing]
					- (facing == 1 && stanceType == 1 ? 5 : 0) + getFrameY() : 0) + yOffset;
		case 3:
			return bodyYShift + (weaponType != -1 ? yOffsets[weaponType][facing] + getFrameY() : 0)
					- (facing == 1 && stanceType == 1 ? 5 : 0) + yOffset;
		case 4:
			return bodyYShift + (weaponType != -1 ? yOffsets[weaponType][facing] + getFrameY() : 0)
					+ yOffset;
		default:
			return 0;
		}
	}

	/**
	 * Mount x shift from mountOffsetX for the current action, plus the frame offset while mounted.
	 */
	private int getMountX() {
		int x = getIndexedOffset(mountOffsetX, action);
		if (mountId != -1)
			x += getFrameX();
		return x;
	}

	private int getFrameX() {
		if (mountId != -1) {
			return getFrameValue(mountOffsets);
		}
		byte weaponType = getWeaponType();
		return weaponType != -1 ? xFrameOffsets[weaponType][facing][animStep]
				: 0;
	}

	/**
	 * Actions 11 to 13 use riderOffsets2, which lowers column 4 by 1; other actions use
	 * riderOffsets, which raises it by 1.
	 */
	private int getFrameY() {
		if (mountId != -1) {
			return getFrameValue(action != 11
					&& action != 12 && action != 13 ? riderOffsets
					: riderOffsets2);
		}
		byte weaponType = getWeaponType();
		return weaponType != -1 ? yFrameOffsets[weaponType][facing][animStep]
				: 0;
	}

	/**
	 * Bounds-checked on both indexes, so a missing row or column yields 0 instead of an exception.
	 */
	private int getFrameValue(byte[][] table) {
		return (table == null) || (facing < 0) || (facing >= table.length)
				|| (table[facing] == null) ? 0 : (frameCol < 0)
				|| (frameCol >= table[facing].length) ? 0 : table[facing][frameCol];
	}

	/**
	 * Mounted units use getMountX for every slot; on foot, the weapon (slot 1) follows the frame x
	 * offset only when facing 2 or 3.
	 */
	private int getEquipOffsetX(int slot, int facing) {
		int offset = 0;
		if (mountId != -1) {
			offset = getMountX();
		} else {
			byte weaponType = getWeaponType();
			switch (slot) {
			case 1:
				if (weaponType >= 0 && facing > 1)
					offset = getFrameX();
				else
					offset = 0;
				break;
			case 2:
				offset = weaponType != -1 ? getFrameX() : 0;
				break;
			case 3:
				offset = weaponType != -1 ? getFrameX() : 0;
				break;
			case 4:
				offset = weaponType != -1 ? getFrameX() : 0;
				break;
			default:
				offset = 0;
				break;
			}
		}

		return offset;
	}

	/**
	 * Frame of the mount sheet: facing 0 adds 0, facing 1 adds 7, and facings 2 and 3 add 14, on
	 * top of rowIndex times 21. Row 1, facing 1, column 3 gives 31.
	 */
	private int getRowFrame() {
		return facing != 0 ? facing != 1 ? (frameCol + 14)
				+ rowIndex * 21 : (frameCol + 7) + rowIndex
				* 21 : frameCol + rowIndex * 21;
	}

	/**
	 * Draws, in order: speech bubble, the back magic effect and rotating layers, the body layers,
	 * and the mount halves at the draw order's markers. After those come the animator, emote, cast
	 * bar, timed effects, inherited paint, name bubble, custom image, effects, and the front magic
	 * effect and rotating layers.
	 */
	public void paint(Graphics g) {
		// Keeps draw slot 2 in equipSlots matching the current helmet before the layer loop reads
		// it.
		equipSlots[2] = helmet;
		if (!isOnScreen()) {
			return;
		}
		boolean adjustY = false;
		// True for any mount or base sprite; both effect painters receive it.
		if (mountId >= 0 || baseSpriteId != -1)
			adjustY = true;
		try {
			if (!isDead) {
				byte weaponType = getWeaponType();
				// The stance overlay is cut from NetCache images, so without them the unit is
				// drawn as having no stance sprite.
				if (NetCache.images == null) {
					weaponType = -1;
				}
				if (speechBubble != null) {
					speechBubble.x = x;
					speechBubble.y = y;
					if (!isAnimating() && weaponType != -1) {
						speechBubble.x += xMarkOffsets[weaponType][facing];
						speechBubble.y -= stanceType == 0 ? 3 : -6;
					}
					speechBubble.render(g);
				}
				if (state == 3) {
					g.drawImage(Assets.ghostIcon, x - 10, y - 27
							+ yOffset, 0);
					// The second ghost icon is hidden on ticks 13 and 17 of every 20, which makes
					// it flicker.
					if (Game.tick % 20 != 17 && Game.tick % 20 != 13) {
						g.drawImage(Assets.ghostIconAlt, x - 4,
								y - 19 + yOffset, 0);
					}
					return;
				}
				paintMagicEffect(g, x, y - (stanceType == 0 ? 0 : 6)
						+ getOffsetY(), adjustY);
				paintOverlayEffects(g, 0);
				byte yOff1 = 0;
				byte yOff2 = 0;

				if (!isAnimating() && weaponType != -1) {
					bodyYShift = 0;
					if (stanceType == 1) {
						// With stanceType 1, weapon and equipment layers bob by animStep; step 2
						// lifts the weapon by 5.
						yOff1 = new byte[] {
								-1, -1, -5, -1
						}[animStep];
						yOff2 = new byte[] {
								-1, -2, -3, -2
						}[animStep];
					}
				}
				byte[][] orderVariants;
				short selector = facing;
				if ((selector == 1 || frame >= 4)) {
					orderVariants = drawOrder[1];
				} else {
					orderVariants = drawOrder[0];
				}
				byte[] slots = orderVariants[selector];
				if (!isAnimating()) {
					// A status sprite marked as loaded hides the body layers
					boolean ready = true;
					for (int i = 0; i < statusEffects.size(); i++) {
						SpriteData2 data = (SpriteData2) statusEffects.elementAt(i);
						if (data != null && data.loaded) {
							ready = false;
							break;
						}
					}
					if (ready) {
						if (weaponType >= 0) {
							g.drawImage(Assets.shadowImage, x
									+ xMarkOffsets[weaponType][facing], y
									- (stanceType == 0 ? 3 : -6), 3);
						}
						int index;
						// Splits the draw order at markers 10 and 11. Each pass draws the layers
						// before the next marker, then the mount half for that marker. For
						// {10,5,4,0,1,2,3,11}, the front half comes first, then layers 5 to 3,
						// then the back half.
						for (int s1 = 0; s1 <= slots.length; s1 = index + 1) {
							index = s1;
							while (index < slots.length && slots[index] != 10 && slots[index] != 11) {
								index++;
							}
							for (int c = s1; c < index; c++) {
								// A layer is skipped when it has no item, is not a set aura or
								// equipped skin, and no shield effect is set; a set shieldFx stops
								// any skip.
								if (getSlotItem(slots[c]) < 0 && (slots[c] != 4 || auraItem == -1) && (slots[c] != 5 || equipSlots[slots[c]] < 0) && shieldFx == -1) {
									continue;
								}
								if (slots[c] == 5) {
									paintEquipment(g, yOff2);
									continue;
								}
								// Pending effects are drawn just under the body layer.
								if (slots[c] == 0 && pendingEffects != null) {
									for (int i = 0; i < pendingEffects.size(); i++) {
										((Effect) pendingEffects.elementAt(i)).render(g, x, y);
									}
								}
								// Body layers are not drawn while mounted.
								if (slots[c] != 0 || mountId == -1) {
									if (slots[c] == 2 && weaponFx != -1) {
										SpriteData2 b;
										// Animated layers advance every 6 ticks; each frame set
										// holds 18 frames, and fewer than 18 frames keeps frame 0.
										if ((b = loadCachedSprite(weaponFx)) != null && Game.tick % 6 == 0) {
											int frameCount = b.frames.size() / 18;
											if (frameCount == 0) {
												frameCount = 1;
											}
											weaponFrame = (byte) ((weaponFrame + 1) % frameCount);
										}
										if (b != null) {
											b.drawBack(g,
													x
													+ (mountId != -1 ? 0 : getEquipOffsetX(2,
															facing))
													+ getMountX(),
													y
													+ (mountId != -1 ? 0 : getDrawOffset(
															2,
															facing,
															stanceType))
													+ getOffsetY()
													+ yOff1,
													getWeaponFrameIndex(),
													facing != 3 ? 0 : 2);
											b.drawFront(
													g,
													x
													+ (mountId != -1 ? 0 : getEquipOffsetX(2,
																	facing))
													+ getMountX(),
													y
													+ (mountId != -1 ? 0 : getDrawOffset(2,
																	facing,
																	stanceType))
													+ getOffsetY()
													+ yOff1,
													getWeaponFrameIndex(),
													facing != 3 ? 0 : 2);
										}
									} else if (slots[c] == 0 && hatFx != -1 && weaponType < 0) {
										SpriteData2 b2;
										if ((b2 = loadCachedSprite(hatFx)) != null && Game.tick % 6 == 0) {
											int frameCount = b2.frames.size() / 18;
											if (frameCount == 0) {
												frameCount = 1;
											}
											hatFrame = (byte) ((hatFrame + 1) % frameCount);
										}
										if (b2 != null) {
											b2.drawBack(g,
													x
													+ (mountId != -1 ? 0 : getEquipOffsetX(0,
															facing))
													+ getMountX(),
													y
													+ (mountId != -1 ? 0 : getDrawOffset(0,
															facing, stanceType))
													+ getOffsetY()
													+ yOff2,
													getHatFrameIndex(),
													facing != 3 ? 0 : 2);
											b2.drawFront(
													g,
													x
													+ (mountId != -1 ? 0 : getEquipOffsetX(0,
																	facing))
													+ getMountX(),
													y
													+ (mountId != -1 ? 0 : getDrawOffset(0,
																	facing,
																	stanceType))
													+ getOffsetY()
													+ yOff2,
													getHatFrameIndex(),
													facing != 3 ? 0 : 2);
										}
									} else if (slots[c] == 4
											&& auraItem != -1) {
										SpriteData2 b3;
										if ((b3 = loadCachedSprite(auraItem)) != null && Game.tick % 10 == 0) {
											int frameCount = b3.frames.size() / 18;
											if (frameCount == 0) {
												frameCount = 1;
											}
											auraFrame = (byte) ((auraFrame + 1) % frameCount);
										}
										if (b3 != null) {
											b3.drawBack(g,
													x
													+ (mountId != -1 ? 0 : getEquipOffsetX(4,
															facing))
													+ getMountX(),
													y
													+ (mountId != -1 ? 0 : getDrawOffset(4,
															facing, stanceType))
													+ getOffsetY()
													+ yOff2,
													getAuraFrameIndex(),
													facing != 3 ? 0 : 2);
											b3.drawFront(
													g,
													x
													+ (mountId != -1 ? 0 : getEquipOffsetX(
																	4,
																	facing))
													+ getMountX(),
													y + (mountId != -1 ? 0 : getDrawOffset(4, facing, stanceType)) + getOffsetY() + yOff2, getAuraFrameIndex(), facing != 3 ? 0 : 2);
										}
									} else if (slots[c] == 1) {
										// With a mount sprite loaded, the weapon is drawn here,
										// and again further down when a stance sprite is used.
										if (loadCachedSprite(mountId) != null) {
											if (bodyFx == -1) {
												Assets.getSheet(slots[c], getSlotItem(slots[c])).draw(g,
														x + getEquipOffsetX(slots[c], facing),
														yOff1 + y + getDrawOffset(slots[c], facing, stanceType),
														facing, frame);
											} else {
												paintEquipped(g, yOff2);
											}
										}
										if (weaponType >= 0) {
											if (facing < 2
													&& stanceType == 0) {
												if (bodyFx == -1) {
													Assets.getSheet(slots[c], getSlotItem(slots[c])).draw(g,
															x + getEquipOffsetX(slots[c], facing),
															yOff1 + y + getDrawOffset(slots[c], facing, stanceType),
															facing, frame);
												} else {
													paintEquipped(g, yOff2);
												}
											}
											if (pendingEffects != null) {
												for (int i = 0; i < pendingEffects
														.size(); i++) {
													((Effect) pendingEffects
															.elementAt(i))
																	.render(
																			g,
																			x,
																			y);
												}

											}
											// Anchor 33 is HCENTER | BOTTOM, so the stance sprite
											// stands on the unit's point.
											if (NetCache.images.size() > 0) {
												g.drawRegion(
														(Image) NetCache.images
																.elementAt(sheetIndex),
														srcXTable[weaponType][facing][animStep],
														0,
														frameHeights[weaponType][facing][animStep],
														frameWidths[weaponType],
														0,
														x
														+ overlayX[weaponType][facing],
														y
														+ overlayY[weaponType][facing]
																	+ yOffset,
														33);
											}
											// For facings 2 and 3 in stanceType 0, the wing image
											// is shifted 2 pixels right for facing 2 and 1 pixel
											// left for facing 3.
											if (facing > 1
													&& stanceType == 0) {
												g.drawImage(
														Assets.wingImages[facing - 2],
														x
														- (facing == 2 ? -2
																: 1)
																+ getFrameX(),
														(y - 10)
														+ getFrameY()
														+ yOffset, 3);
											}
											if ((facing > 1
													&& stanceType == 0)
													|| stanceType == 1) {
												if (bodyFx == -1) {
													Assets.getSheet(slots[c], getSlotItem(slots[c])).draw(g,
															x + getEquipOffsetX(slots[c], facing),
															yOff1 + y + getDrawOffset(slots[c], facing, stanceType),
															facing, frame);
												} else {
													paintEquipped(g, yOff2);
												}
											}
										} else if (mountId == -1) {
											if (bodyFx == -1) {
												Assets.getSheet(slots[c], getSlotItem(slots[c])).draw(g,
														x + getEquipOffsetX(slots[c], facing),
														yOff1 + y + getDrawOffset(slots[c], facing, stanceType),
														facing, frame);
											} else {
												paintEquipped(g, yOff2);
											}
										}
									} else {
										boolean visible = true;
										// The shield layer is shown only while showWeapon is true.
										if (slots[c] == 3) {
											visible = showWeapon;
										}
										if (visible) {
											Assets.getSheet(slots[c], getSlotItem(slots[c])).draw(g, x + getEquipOffsetX(slots[c], facing), yOff1 + y + getDrawOffset(slots[c], facing, stanceType), facing, frame);
										}
									}
								}
							}
							if (index < slots.length) {
								byte marker = slots[index];
								SpriteData2 b2;
								if ((b2 = loadCachedSprite(mountId)) != null) {
									// A mirrored mount facing 1 draws both halves at marker 10 and
									// nothing at marker 11.
									boolean mirror = b2.mirrored && facing == 1;
									if (marker == 10) {
										b2.drawFront(g, x, y, getRowFrame(), facing != 3 ? 0 : 2);
										if (mirror) {
											b2.drawBack(g, x, y, getRowFrame(), facing != 3 ? 0 : 2);
										}
									} else if (!mirror) {
										b2.drawBack(g, x, y, getRowFrame(), facing != 3 ? 0 : 2);
									}
								}
							}
						}
					}
				}
				if (isAnimating() && animator != null) {
					animator.render(g, x, y + bodyYShift + yOffset);
					g.drawImage(Assets.shadowImage, x, y - 2, 3);
				}
				if (hasEmote && emoteBubble != null) {
					emoteBubble.x = x;
					emoteBubble.y = y;
					emoteBubble.render(g);
				}
				// Cast bar: a 32 by 4 frame 46 pixels above the unit, filled to castProgress
				// pixels.
				if (isCasting) {
					g.setColor(0);
					g.fillRect(x - 16, y - 46, 32, 4);
					g.setColor(1165236);
					g.fillRect(x - 16, y - 46, castProgress, 4);
					g.setColor(3363085);
					g.drawRect(x - 16, y - 46, 32, 4);
				}
				paintEffects(g);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("paint err " + ex);
		}
		super.paint(g);
		if (nameBubble != null && !isDead)
			nameBubble.render(g);
		// The custom image sits 5 pixels above the unit's height, bottom-centered, unless the
		// lookup returns the shared empty image.
		if (hasCustomImage()) {
			Image image = Options.getImage(customImageId);
			if (!image.equals(Assets.emptyImage))
				g.drawImage(image, x, y - height - 5, 33);
		}
		if (effects != null)
			for (int i = 0; i < effects.size(); i++)
				((Effect) effects.elementAt(i)).render(g, x, y);

		paintOverEffect(g, x, y - (stanceType == 0 ? 0 : 6) + getOffsetY(),
				adjustY);
		paintOverlayEffects(g, 1);
	}

	/**
	 * Fixed-order drawing without mount layers or animated sprite effects. Equipment goes under
	 * the body when facing 0, 2 or 3 with frame below 4, and over it otherwise. Body armor is
	 * skipped when a stance sprite is used.
	 */
	public final void paintBody(Graphics g) {
		if (!isDead) {
			byte weaponType = getWeaponType();
			if (NetCache.images == null) {
				weaponType = -1;
			}
			if (speechBubble != null) {
				speechBubble.x = x;
				speechBubble.y = y;
				if (!isAnimating() && weaponType != -1) {
					speechBubble.x += xMarkOffsets[weaponType][facing];
					speechBubble.y -= stanceType == 0 ? 3 : -6;
				}
				speechBubble.render(g);
			}
			if (state == 3) {
				g.drawImage(Assets.ghostIcon, x - 10, y - 27 + yOffset, 0);
				if (Game.tick % 20 != 17 && Game.tick % 20 != 13)
					g.drawImage(Assets.ghostIconAlt, x - 4, y - 19
							+ yOffset, 0);
				return;
			}
			boolean flag3 = (facing == 0 || facing == 2 || facing == 3)
					&& frame < 4;
			byte yOff1 = 0;
			byte yOff2 = 0;
			if (!isAnimating() && weaponType != -1) {
				bodyYShift = 0;
				if (stanceType == 1) {
					yOff1 = new byte[] {
						-1, -1, -5, -1
					}[animStep];
					yOff2 = new byte[] {
						-1, -2, -3, -2
					}[animStep];
				}
			}
			if (!isAnimating() && flag3) {
				paintEquipment(g, yOff2);
			}
			if (!isAnimating() && bodyArmor != -1 && weaponType == -1) {
				short sheetId = bodyArmor;
				if (overrideItems[3] != -1) {
					sheetId = overrideItems[3];
				}
				Assets.getSheet(0, sheetId).draw(g, x, y + bodyYShift + yOffset, facing,
						frame);
			}
			if (!isAnimating() && weapon != -1) {
				short sheetId = weapon;
				if (overrideItems[2] != -1) {
					sheetId = overrideItems[2];
				}

				if (weaponType != -1) {
					// Weapons facing 0 or 1 in stanceType 0 go under the stance sprite; facings 2
					// and 3 are drawn over it below.
					if (facing < 2 && stanceType == 0)
						Assets.getSheet(1, sheetId).draw(g, x, yOff1 + y + bodyYShift
								+ (yOffsets[weaponType][facing] + getFrameY())
								+ yOffset, facing, frame);
					g.drawImage(Assets.shadowImage, x
							+ xMarkOffsets[weaponType][facing], y
							- (stanceType == 0 ? 3 : -6), 3);

					if (NetCache.images.size() > 0) {
						g.drawRegion(
								(Image) NetCache.images
								.elementAt(sheetIndex),
								srcXTable[weaponType][facing][animStep],
								0,
								frameHeights[weaponType][facing][animStep],
								frameWidths[weaponType],
								0,
								x
								+ overlayX[weaponType][facing],
								y
								+ overlayY[weaponType][facing]
										+ yOffset,
										Graphics.HCENTER | Graphics.BOTTOM);
					}
					if (facing > 1 && stanceType == 0)
						g.drawImage(Assets.wingImages[facing - 2], x
								- (facing == 2 ? -2 : 1) + getFrameX(), y - 10
								+ getFrameY() + yOffset, 3);
					if (facing > 1 && stanceType == 0) {
						Assets.getSheet(1, sheetId).draw(
								g,
								x + getFrameX(),
								yOff1
								+ y
								+ bodyYShift
								+ (yOffsets[weaponType][facing] + getFrameY())
								+ yOffset, facing, frame);
					} else if (stanceType == 1) {
						if (facing >= 2) {
							Assets.getSheet(1, sheetId).draw(g, x + getFrameX(), yOff1 + y
									+ bodyYShift + (yOffsets[weaponType][facing] + getFrameY())
									+ yOffset, facing, frame);
						} else {
							Assets.getSheet(1, sheetId).draw(
									g,
									x,
									yOff1
									+ y
									+ bodyYShift
									+ (yOffsets[weaponType][facing]
											- (facing != 1 || stanceType != 1 ? 0
													: 5) + getFrameY())
											+ yOffset, facing, frame);
						}
					}
				} else {
					if (!isAnimating()) {
						Assets.getSheet(1, sheetId).draw(g, x, yOff1 + y + bodyYShift + yOffset,
								facing, frame);
					}
				}
			}
			if (!isAnimating() && helmet != -1) {
				short sheetId = helmet;
				if (overrideItems[0] != -1) {
					sheetId = overrideItems[0];
				}
				Assets.getSheet(2, sheetId).draw(g, x + (weaponType != -1 ? getFrameX() : 0),
						yOff1
						+ y
						+ bodyYShift
						+ (weaponType != -1 ? yOffsets[weaponType][facing]
								- (facing != 1 || stanceType != 1 ? 0 : 5)
								+ getFrameY() : 0) + yOffset, facing, frame);
			}
			if (!isAnimating()) {

				// As in getSlotItem, the shield override is copied into the shield field.
				if (overrideItems[1] != -1) {
					shield = overrideItems[1];
				}
				if (shield != -1) {
					short sheetId = shield;
					if (overrideItems[1] != -1) {
						sheetId = overrideItems[1];
					}
					if (overrideItems[0] != 26 || (overrideItems[0] == 26 && overrideItems[1] == 50)) {
						Assets.getSheet(3, sheetId).draw(
								g,
								x + (weaponType != -1 ? getFrameX() : 0),
								yOff1
								+ y
								+ bodyYShift
								+ (weaponType != -1 ? yOffsets[weaponType][facing]
										+ getFrameY() : 0) + yOffset, facing, frame);

					}
				}
			}
			if (!isAnimating() && !flag3) {
				paintEquipment(g, yOff2);
			}
			if (isAnimating() && animator != null) {
				animator.render(g, x, y + bodyYShift + yOffset);
				g.drawImage(Assets.shadowImage, x, y - 2, 3);
			}
			if (hasEmote && emoteBubble != null) {
				emoteBubble.x = x;
				emoteBubble.y = y;
				emoteBubble.render(g);
			}
			if (isCasting) {
				g.setColor(0);
				g.fillRect(x - 16, y - 46, 32, 4);
				g.setColor(1165236);
				g.fillRect(x - 16, y - 46, castProgress, 4);
				g.setColor(3363085);
				g.drawRect(x - 16, y - 46, 32, 4);
			}
			this.paintEffects(g);
		}
		super.paint(g);
		if (nameBubble != null && !isDead)
			nameBubble.render(g);
	}

	/**
	 * Hidden mounts also hide names. The label rises 10 pixels over a stance sprite and 2
	 * otherwise; mounted units use the mount offsets for the current action instead.
	 */
	public final void paintName(Graphics g) {
		if (Settings.hideMounts) {
			return;
		}
		if (name != null && Game.scene.state != 2) {
			int offset = -(getWeaponType() != -1 && NetCache.images != null ? 10
					: 2);
			int labelPadding = 0;
			int px = x;
			if (mountId != -1) {
				offset = getIndexedOffset(mountOffsetY, action);
				px += getIndexedOffset(mountOffsetX, action);
			}
			if (titleId != -1) {
				labelPadding = 8;
				// The title icon comes from NetCache at titleId + 1000. While it loads, a 10 by 10
				// gradient stands in for its frame.
				ImageEntry ie = NetCache.getImage((short) (titleId + 1000));
				int imgSize = 0;
				if (ie != null) {
					if (!ie.loading) {
						g.drawImage(ie.image, px - nameWidth / 2 - 6, y - height - 6 + offset, 3);
						imgSize = ie.image.getWidth();
					}
					if (colorScheme >= 0 && colorScheme < 3) {
						int[][] pairs = new int[][] {
								{
									16450576, 14548228
								},
								{
									14548228, 16450576
								},
								{
									1049853, 16450576
								}
						};
						Assets.fillGradient(
								g,
								px
									- nameWidth / 2
									- imgSize / 2 - 8,
									y
									- height - 6
									+ offset - imgSize / 2 - 1,
									imgSize + 2, imgSize + 2, barPhase,
									pairs[colorScheme][0],
									pairs[colorScheme][1]);
						// Steps by 3 and wraps after 45, giving 16 phases: 0, 3, ... 45, then 0.
						barPhase += 3;
						if (barPhase > 46)
							barPhase = 0;
					}
				} else if (colorScheme >= 0 && colorScheme < 3) {
					int[][] pairs = new int[][] {
							{
								16450576, 14548228
							},
							{
								14548228, 16450576
							},
							{
								1049853, 16450576
							}
					};
					Assets.fillGradient(
							g,
							px - nameWidth / 2 - 8,
							y - height - 6 + offset - 1, 10, 10,
							barPhase, pairs[colorScheme][0],
							pairs[colorScheme][1]);
					barPhase += 3;
					if (barPhase > 46) {
						barPhase = 0;
					}
				}
			}
			if (team >= 0
					&& customImageId == -1
					&& ((team != neutralTeam) || id == Game.scene.player.id)
					&& ((team != neutralTeam) || (id == Game.scene.player.id))) {
				// Team icon row is team times 11; anchor 20 is TOP | LEFT, to the right of the
				// name.
				g.drawRegion(Assets.nameIconSheet, 0, team * 11, 11, 11, 0, px
						+ nameWidth / 2 + 9, (y - height) - 12 + offset, 20);
			}
			// Other units on other teams without a custom image use the fifth name font, 3 pixels
			// higher than the label font.
			if (id != Game.scene.player.id
					&& team != Game.scene.player.team && customImageId == -1)
				Fonts.nameFonts[4].drawText(g, name, px + labelPadding, y
						- 43 + offset
						- labelOffset, 2);
			else
				Fonts.labelFont.drawText(g, name, px + labelPadding, y - 40
						+ offset - labelOffset, 2);
			int iconShift = 0;
			int badgeShift = 0;
			if (isHighlighted) {
				badgeShift = 5;
			}
			if (markLevel > 0) {
				iconShift = -5;
				// Icon row is (markLevel - 14) times 10, so mark level 15 reads row 10; badges
				// without a mark use row 50.
				g.drawRegion(nameIcons, 0, (markLevel - 14) * 10, 11, 10, 0, px
						+ badgeShift, y - 41 + offset, 33);
			} else if (badgeCount > 0 || hasBadge) {
				iconShift = -5;
				g.drawRegion(nameIcons, 0, 50, 11, 10, 0, px + badgeShift, y - 41
						+ offset, 33);
			}
			if (isHighlighted) {
				Assets.effectSprite.draw(blinkTimer / 5, px + iconShift,
						(y - 41) + offset - 2, 0, 33, g);
			}
			// blinkTimer runs 0 to 9, and blinkTimer / 5 picks highlight frame 0 or 1, each held
			// for 5 calls.
			blinkTimer++;
			if (blinkTimer >= 10) {
				blinkTimer = 0;
			}
		}
		super.paintName(g);
	}

	/**
	 * Mount y shift from mountOffsetY for the current action, plus the rider bob while mounted.
	 */
	private int getOffsetY() {
		int value = getIndexedOffset(mountOffsetY, action);
		if (mountId != -1)
			value += getFrameY();
		return value;
	}

	/**
	 * Reads table[idx][facing] with both indexes bounds-checked, returning 0 when out of range.
	 */
	private int getIndexedOffset(byte[][] table, int idx) {
		return (table == null) || (idx < 0) || (idx >= table.length)
				|| (table[idx] == null) ? 0 : (facing < 0)
				|| (facing >= table[idx].length) ? 0 : table[idx][facing];
	}

	/**
	 * Each animated frame set holds 18 frames: facing 0 uses frame, facing 1 adds 6, and facings 2
	 * and 3 add 12, plus 18 per animation step. Facing 1, frame 2 and bodyFrame 1 give 26.
	 */
	private int getBodyFrameIndex() {
		return facing != 0 ? facing != 1 ? (frame + 12)
				+ bodyFrame * 18 : (facing * 6 + frame)
				+ bodyFrame * 18 : frame
				+ bodyFrame * 18;
	}

	/**
	 * Same layout as getBodyFrameIndex, stepped by hatFrame.
	 */
	private int getHatFrameIndex() {
		return facing != 0 ? facing != 1 ? (frame + 12)
				+ hatFrame * 18 : (facing * 6 + frame)
				+ hatFrame * 18 : frame
				+ hatFrame * 18;
	}

	/**
	 * Same layout as getBodyFrameIndex, stepped by auraFrame.
	 */
	private int getAuraFrameIndex() {
		return facing != 0 ? facing != 1 ? (frame + 12)
				+ auraFrame * 18 : (facing * 6 + frame)
				+ auraFrame * 18 : frame
				+ auraFrame * 18;
	}

	/**
	 * Same layout as getBodyFrameIndex, stepped by weaponFrame.
	 */
	private int getWeaponFrameIndex() {
		return facing != 0 ? facing != 1 ? (frame + 12)
				+ weaponFrame * 18 : (facing * 6 + frame)
				+ weaponFrame * 18 : frame
				+ weaponFrame * 18;
	}

	/**
	 * Same layout as getBodyFrameIndex, stepped by shieldFrame.
	 */
	private int getShieldFrameIndex() {
		return facing != 0 ? facing != 1 ? (frame + 12)
				+ shieldFrame * 18 : (facing * 6 + frame)
				+ shieldFrame * 18 : frame
				+ shieldFrame * 18;
	}

	/**
	 * Draws the bodyFx sprite at the weapon slot's position in place of the plain weapon sheet,
	 * advancing its frame every 6 ticks.
	 */
	private void paintEquipped(Graphics g, int yShift) {
		SpriteData2 c;
		if ((c = loadCachedSprite(bodyFx)) != null && Game.tick % 6 == 0) {
			int count = c.frames.size() / 18;
			if (count == 0) {
				count = 1;
			}
			bodyFrame = (byte) ((bodyFrame + 1) % count);
		}
		if (c != null) {
			c.drawBack(
					g,
					x + (mountId != -1 ? 0 : getEquipOffsetX(1, facing)) + getMountX(),
					y + (mountId != -1 ? 0 : getDrawOffset(1, facing, stanceType)) + getOffsetY() + yShift,
					getBodyFrameIndex(),
					facing != 3 ? 0 : 2);
			c.drawFront(
					g,
					x + (mountId != -1 ? 0 : getEquipOffsetX(1, facing)) + getMountX(),
					y + (mountId != -1 ? 0 : getDrawOffset(1, facing, stanceType)) + getOffsetY() + yShift,
					getBodyFrameIndex(),
					facing != 3 ? 0 : 2);
		}
	}

	/**
	 * A set shieldFx replaces the skin entirely, advancing every 5 ticks. Otherwise equipKind 3 to
	 * 7 maps to frame kind 0 to 4. The skin override forces kind 1 and race 1, and pets force kind
	 * 3 and race 3. A frame set not yet loaded starts its load and skips this paint.
	 */
	private void paintEquipment(Graphics g, int yShift) {
		if (shieldFx != -1) {
			byte weaponType = getWeaponType();
			if (NetCache.images == null) {
				weaponType = -1;
			}
			SpriteData2 b;
			if ((b = loadCachedSprite(shieldFx)) != null && Game.tick % 5 == 0) {
				int len = b.frames.size() / 18;
				if (len == 0) {
					len = 1;
				}
				shieldFrame = (byte) ((shieldFrame + 1) % len);
			}
			if (b != null) {
				b.drawBack(
						g,
						x + (weaponType != -1 ? getFrameX() : 0) + getMountX(),
						y
						+ (weaponType != -1 ? yOffsets[weaponType][facing] : 0) + getOffsetY() + yShift,
						getShieldFrameIndex(),
						facing != 3 ? 0 : 2);
				b.drawFront(
						g,
						x + (weaponType != -1 ? getFrameX() : 0) + getMountX(),
						y
						+ (weaponType != -1 ? yOffsets[weaponType][facing] : 0) + getOffsetY() + yShift,
						getShieldFrameIndex(),
						facing != 3 ? 0 : 2);
			}
			return;
		}
		int kind;
		if ((kind = equipKind - 3) >= 0 && kind < 5) {
			byte weaponType = getWeaponType();
			if (NetCache.images == null) {
				weaponType = -1;
			}
			byte raceIndex = race;
			byte variantIndex = variant;
			if (overrideItems[4] >= 0) {
				kind = 1;
				variantIndex = 0;
				raceIndex = 1;
			}
			if (isPet) {
				raceIndex = 3;
				variantIndex = 0;
				kind = 3;
			}
			// slot is the attack slot stored by startAttack; outside state 2 the pose is always 0.
			byte poseIdx = stanceIndex[raceIndex][slot];
			if (state != 2) {
				poseIdx = 0;
			}
			if ((animFrame >= 0) && (kind >= 0)) {
				FrameSet frames;
				if ((frames = Assets.frameSets[kind][poseIdx]) == null) {
					Assets.loadFrameSet(kind, poseIdx);
					return;
				}
				int itemId = skinId;
				if (overrideItems[4] >= 0 && !isPet) {
					itemId = overrideItems[4];
				}
				if (isPet) {
					itemId = 0;
				}
				if (state != 2) {
					// Outside an attack, only frames 0 and 1 exist for the tile, so animFrame is
					// clamped into that range.
					if (animFrame > 1) {
						animFrame = 0;
					}
					if (animFrame < 0) {
						animFrame = 0;
					}
					if (itemId != -1 && Assets.getTile(raceIndex, itemId, variantIndex) != null) {
						Tile tile = Assets.getTile(raceIndex, itemId, variantIndex);
						// Skin overrides read the tables at item column 4, whatever the override
						// id.
						if (overrideItems[4] >= 0 && !isPet) {
							itemId = 4;
						}
						g.drawRegion(
								tile.image,
								drawXTable[raceIndex][facing + (itemId << 2)],
								0,
								drawHeightTable[raceIndex][facing + (itemId << 2)],
								frameHeight[raceIndex],
								faceOffsets[raceIndex][facing],
								x
								+ offsetXTable[raceIndex][facing + (itemId << 2)]
								+ frames.offsetX[facing][animFrame]
								+ (weaponType != -1 ? getFrameX() : 0) + getMountX(),
								yShift + y
								+ offsetYTable[raceIndex][facing + (itemId << 2)]
								+ frames.offsetY[facing][animFrame]
								+ (facing == 2 && animFrame == 1 ? armOffset[raceIndex] : 0)
								+ bodyYShift + (weaponType != -1 ? yOffsets[weaponType][facing] : 0)
								- (facing == 1 && stanceType == 1 ? 5 : 0) + yOffset
								+ getOffsetY(),
								0);
					}
				} else {
					// During an attack, non-pets use the frame set of their real equipKind, even
					// when an override set another kind above.
					if (!isPet) {
						int currentKind = equipKind - 3;
						byte currentPose = stanceIndex[raceIndex][slot];
						raceIndex = race;
						if ((frames = Assets.frameSets[currentKind][currentPose]) == null) {
							Assets.loadFrameSet(currentKind, currentPose);
							return;
						}
					}
					if ((animFrame < frames.srcX[facing].length)
							&& (frames.image != null)) {
						g.drawRegion(
								frames.image,
								frames.srcX[facing][animFrame],
								frames.srcY[facing][animFrame],
								frames.srcW[facing][animFrame],
								frames.srcH[facing][animFrame],
								0,
								x
								+ frames.offsetX[facing][animFrame]
								+ (weaponType != -1 ? getFrameX() : 0),
								yShift
								+ y
								+ frames.offsetY[facing][animFrame]
								+ bodyYShift
								+ (weaponType != -1 ? yOffsets[weaponType][facing] : 0)
								+ yOffset, 0);
					}
				}
				// The upgrade level is the sprite id of the first equipped item of type 3 to 7, or
				// -1 if none. Levels above 1 show an icon: level 3 reads row 56 plus the bob
				// offset times 7.
				if (state == 0 || state == 1 || state == 4) {
					int idx = 0;
					short level;
					// Find the sprite level of the equipped weapon
					while (true) {
						if (idx >= equippedItems.size()) {
							level = -1;
							break;
						}
						GameItem item = (GameItem) equippedItems
								.elementAt(idx);
						ItemType proto;
						if ((proto = Assets.getItemType(item.templateId)).typeCode == 3
								|| proto.typeCode == 4
								|| proto.typeCode == 5
								|| proto.typeCode == 6 || proto.typeCode == 7) {
							level = proto.spriteId;
							break;
						}
						idx++;
					}
					if (Game.tick % 2 == 0) {
						tickerIndex = (tickerIndex + 1) % bobOffsets.length;
					}
					if (level > 1) {
						int animIndex;
						if ((animIndex = level - 1) > 3)
							animIndex = 3;
						int shift = 0;
						// Without a stance sprite, the icon drops 9 pixels.
						if (getWeaponType() == -1 || NetCache.images == null) {
							shift = 9;
						}
						g.drawRegion(
								upgradeIcons,
								0,
								animIndex * 28
									+ bobOffsets[tickerIndex] * 7,
								7, 7, 0,
								x + shadowX[raceIndex][facing],
								5 + y + shift
									+ frames.offsetY[facing][animFrame]
									+ shadowY[raceIndex][facing]
									+ yOffset, 0);
					}
				}
			}
		}
	}

	/**
	 * Overrides apply to local copies only, so the fields are left as they are. A set effectId
	 * replaces all four equipment sheets, and auraFrames, effectFrames and badgeFrames must be
	 * positive when their images are used.
	 */
	public final void paintPortrait(Graphics g, short px, short py) {
		short bodyArmor = this.bodyArmor;
		short weapon = this.weapon;
		short helmet = this.helmet;
		short shield = this.shield;
		short accessory = this.accessory;
		if (overrideItems[0] != -1) {
			helmet = overrideItems[0];
		}
		if (overrideItems[1] != -1) {
			shield = overrideItems[1];
		}
		if (overrideItems[2] != -1) {
			weapon = overrideItems[2];
		}
		if (overrideItems[3] != -1) {
			bodyArmor = overrideItems[3];
		}
		if (accessory != -1) {
			if (auraId == -1) {
				Assets.getSheet(4, accessory).draw(g, px, py);
			} else {
				ImageEntry entry;
				if ((entry = NetCache.getImage(auraId)) != null && entry.image != null) {
					if (Game.tick % 5 == 0) {
						auraAnimFrame = (byte) ((auraAnimFrame + 1) % auraFrames);
					}
					// The strip is cut into equal frames: a 120-pixel strip with 4 frames shows
					// frame 2 from y 60, 30 pixels tall. Its position comes from auraOffsets at
					// badgeOffset.
					g.drawRegion(entry.image, 0, entry.image.getHeight() / auraFrames * auraAnimFrame, entry.image.getWidth(),
							entry.image.getHeight() / auraFrames, 0, px + auraOffsets[0][badgeOffset], py + auraOffsets[1][badgeOffset], 0);
				}
			}
		}
		if (bodyArmor != -1 && effectId == -1) {
			Assets.getSheet(0, bodyArmor).draw(g, px, py);
		}
		if (weapon != -1 && effectId == -1) {
			Assets.getSheet(1, weapon).draw(g, px, py);
		}
		if (helmet != -1 && effectId == -1) {
			Assets.getSheet(2, helmet).draw(g, px, py);
		}
		if (shield != -1 && effectId == -1) {
			Assets.getSheet(3, shield).draw(g, px, py);
		}
		ImageEntry effectEntry;
		if (effectId != -1 && (effectEntry = NetCache.getImage(effectId)) != null && effectEntry.image != null) {
			if (Game.tick % 5 == 0) {
				effectAnimFrame = (byte) ((effectAnimFrame + 1) % effectFrames);
			}
			g.drawRegion(effectEntry.image, 0, effectEntry.image.getHeight() / effectFrames * effectAnimFrame,
					effectEntry.image.getWidth(), effectEntry.image.getHeight() / effectFrames, 0,
					px + effectOffsets[0][effectOffset], py + effectOffsets[1][effectOffset], 0);
		}
		if (equipKind != -1 && skinId != -1 && badgeItem == -1 && effectImage != null) {
			g.drawImage(effectImage, px + effectOffsetX, py + effectOffsetY, 0);
		}
		ImageEntry badgeEntry;
		if (badgeItem != -1 && (badgeEntry = NetCache.getImage(badgeItem)) != null && badgeEntry.image != null) {
			if (Game.tick % 5 == 0) {
				badgeAnimFrame = (byte) ((badgeAnimFrame + 1) % badgeFrames);
			}
			g.drawRegion(badgeEntry.image, 0, badgeEntry.image.getHeight() / badgeFrames * badgeAnimFrame,
					badgeEntry.image.getWidth(), badgeEntry.image.getHeight() / badgeFrames, 0,
					px + badgeOffsets[0][glowItem], py + badgeOffsets[1][glowItem], 0);
		}
	}

	public void moveTo(short targetX, short targetY) {
		setTarget(targetX, targetY);
	}

	public static byte levelCode(byte skill) {
		// The code is skill * 10 + skillLevels[skill]. Example: skill 3 at level 2 gives 32.
		// Results above 127 wrap negative in the byte.
		return (byte) (skill * 10 + skillLevels[skill]);
	}

	/**
	 * Pets always use behavior 0, and other units use the slot's behavior. slot must index
	 * cooldowns, lastHitTimes and skillLevels.
	 */
	public void startAttack(Unit owner, AttackInfo info, byte slotIndex, byte level) {
		this.slot = slotIndex;
		if (isPet) {
			behavior = Skills.createBehavior(0, race);
		} else {
			behavior = Skills.createBehavior(slot, race);
		}
		cooldowns[slot] = Skills.getCooldown(slot, skillLevels[slotIndex]);
		behavior.setLevel(level);
		this.owner = owner;
		lastHitTimes[this.slot] = System.currentTimeMillis();
		state = 2;
		// attackDamage stays zero while behavior.start runs and takes info.value only afterwards.
		attackDamage = 0;
		behavior.start();
		attackDamage = info.value;
		attackStatus = info.kind;
		frameCounter = 0;
	}

	/**
	 * Clears every slot except helmet, then fills them in list order, so a later item of the same
	 * type wins. Types 0, 1 and 2 set weapon, body armor and shield; 3 to 7 set the skin; 19 sets
	 * the accessory; 13 marks a pet.
	 */
	public final void setEquipment(Vector items) {
		this.equippedItems = items;
		isPet = false;
		weapon = -1;
		bodyArmor = -1;
		shield = -1;
		skinId = -1;
		equipKind = -1;
		accessory = -1;
		for (int i = 0; i < items.size(); i++) {
			GameItem item = (GameItem) items.elementAt(i);
			ItemType type = Assets.getItemType(item.templateId);
			if (type.typeCode == 0) {
				weapon = type.spriteId;
				equipSlots[1] = type.spriteId;
			}
			if (type.typeCode == 1) {
				bodyArmor = type.spriteId;
				equipSlots[0] = type.spriteId;
			}
			if (type.typeCode == 2) {
				shield = type.spriteId;
				equipSlots[3] = type.spriteId;
			}
			if (type.typeCode == 3 || type.typeCode == 4 || type.typeCode == 5 || type.typeCode == 6 || type.typeCode == 7) {
				equipKind = type.typeCode;
				skinId = type.spriteId;
				variant = type.variant;
				equipSlots[5] = type.spriteId;
			}
			if (type.typeCode == 19) {
				accessory = type.spriteId;
				equipSlots[4] = type.spriteId;
			}
			if (type.typeCode == 13) {
				isPet = true;
			}
		}
		// A unit that arrives with no health goes straight to state 3.
		if (health <= 0) {
			state = 3;
		}
	}

	public final int getAnimRate() {
		int count = hitCounter;
		return count + 0 / 100;
	}

	/**
	 * Walks effectIds in step with powers and dropIds, so it must not be longer than either. A
	 * nonpositive id removes dropIds[i]; a new positive id is added with its power, and one
	 * already present is left unchanged.
	 */
	public final void applyEffects(byte[] effectIds, short[] powers) {
		for (int i = 0; i < effectIds.length; i++) {
			if (effectIds[i] <= 0) {
				if (hasEffect(dropIds[i])) {
					removeEffect(dropIds[i]);
				}
			} else if (!hasEffect(effectIds[i])) {
				TimedEffect effect = new TimedEffect(effectIds[i], x, y);
				effect.setPower(powers[i]);
				timedEffects.addElement(effect);
			}
		}
	}

	/**
	 * Must follow setting name, health and race: it measures the name width for label placement,
	 * takes health as the maximum, and picks the sound by race.
	 */
	public final void initState() {
		targetX = x;
		targetY = y;
		nameWidth = (short) Fonts.labelFont.getWidth(name);
		maxHealth = health;
		soundId = soundByRace[race];
		applyEffects(slotItems, slotPowers);
		if (badgeCount > 0) {
			hasBadge = true;
		}
		if (health <= 0) {
			state = 3;
		}
	}

	/**
	 * Each item adds its value divided by 10 separately, so values 25 and 19 give 2 + 1 = 3. Mode
	 * 0 sums non-skin items, mode 1 skin items, and any other mode both.
	 */
	public final int getTotalValue(int mode) {
		int armorTotal = 0;
		int weaponTotal = 0;
		for (int i = 0; i < equippedItems.size(); i++) {
			GameItem item = (GameItem) equippedItems.elementAt(i);
			ItemType type;
			if ((type = Assets.getItemType(item.templateId)).typeCode != 3 && type.typeCode != 4
					&& type.typeCode != 5 && type.typeCode != 6 && type.typeCode != 7) {
				armorTotal += type.value / 10;
			} else {
				weaponTotal += type.value / 10;
			}
		}
		int result;
		if (mode == 0) {
			result = armorTotal;
		} else if (mode == 1) {
			result = weaponTotal;
		} else {
			result = armorTotal + weaponTotal;
		}
		return result;
	}

	/**
	 * Each call uses up one charge of every worn skin item; durability drops when useCount reaches
	 * a multiple of 10, so 21 uses down to 20 costs one point.
	 */
	public final void wearWeapons() {
		for (int i = 0; i < equippedItems.size(); i++) {
			GameItem item = (GameItem) equippedItems.elementAt(i);
			ItemType type;
			if (((type = Assets.getItemType(item.templateId)).typeCode == 3 || type.typeCode == 4
					|| type.typeCode == 5 || type.typeCode == 6 || type.typeCode == 7) && item.useCount > 0) {
				item.useCount--;
				if (item.useCount % 10 == 0) {
					item.durability--;
				}
			}
		}
	}

	/**
	 * Same wear as wearWeapons, applied to items of type 0, 1 and 2.
	 */
	public final void wearArmor() {
		for (int i = 0; i < equippedItems.size(); i++) {
			GameItem item = (GameItem) equippedItems.elementAt(i);
			ItemType type;
			if (((type = Assets.getItemType(item.templateId)).typeCode == 0 || type.typeCode == 1
					|| type.typeCode == 2) && item.useCount > 0) {
				item.useCount--;
				if (item.useCount % 10 == 0) {
					item.durability--;
				}
			}
		}
	}

	/**
	 * Called with 0 before the body to draw back halves and with 1 after it to draw front halves;
	 * all rotating items share ringFrame.
	 */
	private void paintOverlayEffects(Graphics g, int begin) {
		if (rotatingItems != null && rotatingItems.length > 0) {
			for (int i = 0; i < rotatingItems.length; i++) {
				SpriteData2 c;
				if ((c = loadCachedSprite(rotatingItems[i])) != null) {
					if (begin == 0) {
						c.drawBack(g, x, y
								+ (mountId != -1 ? 0 : getLabelY()) + getOffsetY(),
								ringFrame, 0);
					} else {
						c.drawFront(g, x, y
								+ (mountId != -1 ? 0 : getLabelY()) + getOffsetY(),
								ringFrame, 0);
					}
				}
			}
		}
	}

	public final int getHealth() {
		return health;
	}

	/**
	 * The argument is ignored.
	 */
	public final void setIdle(int i) {
		state = 3;
	}

	public final int getMaxHealth() {
		return maxHealth;
	}

	public final boolean hasCustomImage() {
		return customImageId != -1;
	}

	public final boolean isCustomized() {
		return hasCustomImage();
	}

	public final boolean isAttackable() {
		return true;
	}

	public final int getDisplayId() {
		return hasCustomImage() ? customImageId : super.getDisplayId();
	}

	/**
	 * Animation caches are dropped only when the mount id changes, so a new action alone keeps
	 * them.
	 */
	public final void setMount(int mountType, int actionId) {
		if (mountId != mountType) {
			animCacheA = null;
			animCacheB = null;
		}
		mountId = (short) mountType;
		action = (short) actionId;
	}

	public final void setEffects(int shieldFxId, int glowId, int badgeId) {
		shieldFx = (short) shieldFxId;
		glowItem = (short) glowId;
		badgeItem = (short) badgeId;
	}

	/**
	 * skillHit is drawn in place of draw slot 2, skillFire through paintEquipped at the weapon
	 * slot, and skillMiss at the body slot when no stance sprite is used.
	 */
	public final void setSkillIds(short skillHit, short skillFire, short skillMiss) {
		weaponFx = skillHit;
		bodyFx = skillFire;
		hatFx = skillMiss;
	}

	/**
	 * Both arrays are kept by reference and must be the same length, since update and
	 * paintOverlayEffects index them together.
	 */
	public final void setTimedEffects(short[] items, byte[] times) {
		rotatingItems = items;
		rotatingPeriods = times;
	}

	public final short getSpriteIndex() {
		return baseSpriteId != -1 || mountId >= 0 ? (short) 35
				: (short) 0;
	}
}
