package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every unit on the map: position, facing, state, health, team and the timed damage that
 * GameState runs. The static lists hold the local player's bag, storage, inventory and party.
 */
public class Unit {
    public static Random random = new Random();
    public static int neutralTeam = 0;
    public static Vector inventory = new Vector();
    public static Vector bagItems = new Vector();
    public static Vector storedItems = new Vector();
    public static Vector partyMembers = new Vector();

    public int id;
    public short x;
    public short y;
    public short facing;
    public byte frame;
    public int state;
    public int yOffset;
    public int bodyYShift;
    public int health;
    public int maxHealth;
    public int level;
    public int team = -1;
    public int capacity = 1;
    public int partyLeaderId = -1;
    public short partyFlag;
    public Unit target;
    /** Kind 1 marks a character (GameState). */
    public byte kind = 1;
    public byte active;
    public int animRow;
    public int drawTick;
    public int hitState;
    public boolean hitPending;
    public int hitCounter;
    public int idleFlag;
    public boolean idleKick;
    public int moveSpeed;
    public int height;
    public int hitWidth;
    public boolean isGhost;
    public boolean isDead;
    public boolean stunned;
    public long stunEndTime;
    public int reviveTicks;
    public int customImageId = -1;
    public int titleId = -1;
    public int markLevel;
    public int badgeCount;
    public boolean hasBadge;
    public long buffStartTime;
    public int buffDuration;
    public int buffRemaining = 36;
    public int buffAmount;
    public Vector effects = new Vector();
    public Vector pendingEffects = new Vector();
    public Vector timedEffects = new Vector();
    public Vector statusEffects = new Vector();
    public Vector skillEffects = new Vector();

    private int lastState;

    /**
     * Counts down the hit flash. Entering state 2 starts an attack (active 1); once the
     * behavior's timeline sets active back to 0 the unit goes idle.
     */
    public void update() {
        if (hitState > 0)
            hitState--;
        if (state == 2 && lastState != 2)
            active = 1;
        else if (state == 2 && active == 0)
            state = 0;
        lastState = state;
    }

    /**
     * Health bar over units that have been hit.
     */
    public void paint(Graphics g) {
        if (maxHealth > 0 && health < maxHealth && state != 3) {
            g.setColor(0);
            g.fillRect(x - 11, y - height - 4, 22, 3);
            g.setColor(0xE02020);
            g.fillRect(x - 11, y - height - 4, 22 * Math.max(health, 0) / maxHealth, 3);
        }
    }

    public void paintName(Graphics g) {
    }

    /**
     * A red ring under the unit while a hit shows.
     */
    public void paintMagicEffect(Graphics g, int px, int py, boolean raised) {
        if (hitState > 0) {
            g.setColor(0xFF4040);
            g.drawArc(px - 10, py - 4 - (raised ? 4 : 0), 20, 8, 0, 360);
        }
    }

    /**
     * Stars over a stunned unit.
     */
    public void paintOverEffect(Graphics g, int px, int py, boolean raised) {
        if (stunned) {
            g.setColor(0xFFFF00);
            g.drawString("*", px, py - height - (raised ? 12 : 6), Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    public int getDisplayId() {
        return id;
    }

    /**
     * A plain hit: the unit flashes for a few ticks.
     */
    public void onHit() {
        hitState = 4;
    }

    /**
     * A status hit stuns for two seconds.
     */
    public void onStatusHit() {
        stunned = true;
        stunEndTime = System.currentTimeMillis() + 2000L;
    }
}
