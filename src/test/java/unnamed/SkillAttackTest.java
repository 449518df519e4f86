/*
 * Tests skill points, quick-slot key binding and attacks against the running emulator and the
 * GameServer stub. start() boots the emulator once and waits until character 2 is in the scene and
 * skill 1 is learned, since the tests target character 2 and use skill 1. The tests change shared
 * static state (player level, quick slots, the quick-slot page, the target) and put it back in
 * finally blocks, so later tests see the original values. Server requests are checked by noting
 * GameServer.log's size before an action and awaiting the expected request text logged after that
 * index.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.PlayerPanelTest.awaitRequest;
import static unnamed.PlayerPanelTest.command;
import static unnamed.PlayerPanelTest.open;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import game.Emulator;
import stubs.GameServer;

/** Skill points, quick-slot keys and attacks. */
public class SkillAttackTest {
    @BeforeClass
    public static void start() {
        Emulator.start();
        Emulator.waitFor(() -> Game.scene.findCharacter(2) != null && GameState.skillLevels[1] > 0);
    }

    @Before
    public void noDialog() {
        // Clears any dialog left over, so each assertion on Game.dialog reads the one this test's
        // action produced.
        Game.dialog = null;
    }

    @After
    public void backToTheGame() {
        Game.returnToGame();
    }

    @Test
    public void addPointIsRefusedBelowTheLevelOrWithoutPointsAndTheServerAnswerAppliesIt() {
        GameState player = Game.scene.player;
        int level = player.level;
        short points = player.skillPoints;
        PlayerHolder p = open(2);
        p.selectedIndex = 3;
        // need is the level skill 3 requires at its current level; need - 1 must hit the level
        // refusal, and need then passes the level check so zero points gives the points refusal.
        int need = SkillRules.requiredLevel(3, GameState.skillLevels[3]);
        try {
            player.level = need - 1;
            command(p, "Cộng điểm").run();
            assertEquals("Chưa đủ cấp độ để cộng. Xin đánh lên level yêu cầu để có thể cộng.", Game.dialog.text);
            player.level = need;
            player.skillPoints = 0;
            command(p, "Cộng điểm").run();
            assertEquals("Đã hết điểm kỹ năng để cộng. Xin đánh lên level để có điểm kỹ năng.", Game.dialog.text);
            // With points restored, a valid press sends SKILL_POINT for skill 3 and shows a
            // waiting dialog until the server's skill list arrives and is applied.
            player.skillPoints = points;
            int before = GameState.skillLevels[3];
            // from marks where this action's requests begin, so awaitRequest ignores requests from
            // earlier tests.
            int from = GameServer.log.size();
            command(p, "Cộng điểm").run();
            assertTrue(Game.dialog.waiting);
            awaitRequest(from, "SKILL_POINT skill=3");
            Emulator.waitFor(() -> GameState.skillLevels[3] == before + 1 && player.skillPoints == points - 1);
            // Applying the answer also ends the waiting dialog.
            assertFalse(Game.dialog != null && Game.dialog.waiting);
        } finally {
            player.level = level;
        }
    }

    @Test
    public void keyMenuBindsALearnedSkillOnTheShownPageAndTheBindingIsReadBack() {
        PlayerHolder p = open(2);
        QuickSlot skill = World.quickSlots[1][1];
        QuickSlot item = World.quickSlots[0][2];
        try {
            // Index 4 is a skill not yet learned, so binding is refused.
            p.selectedIndex = 4;
            command(p, "Gán phím").run();
            assertEquals("Chưa học kỹ năng này", Game.dialog.text);
            p.selectedIndex = 1;
            // Page 1 is shown, so the binding goes onto that page, which is why quickSlots[1][1]
            // is watched.
            Options.quickSlotPage = 1;
            item.setItem(4);
            command(p, "Gán phím").run();
            assertSame(Game.menu, Game.dialog);
            assertEquals("Phím số 1", ((MenuItem) Game.menu.items.elementAt(0)).label);
            assertEquals("Phím số 5", ((MenuItem) Game.menu.items.elementAt(2)).label);
            Game.menu.selected = 1;
            // Key 5 with entry 1 selected makes the binding that the next assertions check.
            Game.menu.handleKey(5);
            assertEquals(1, skill.slot);
            assertEquals(1, skill.getSlotType());
            // Memory is cleared and the page reset so that the values seen after loading can only
            // come from the stored data.
            skill.clear();
            item.clear();
            Options.quickSlotPage = 0;
            // Loading another name's bindings leaves the slot empty (-1), so bindings are stored
            // per character name.
            World.loadQuickSlots("Người khác");
            assertEquals(-1, skill.slot);
            // The player's bindings come back, including the item set with setItem and page 1, so
            // the saved data covers every slot and the page.
            World.loadQuickSlots(Game.scene.player.name);
            assertEquals(1, skill.slot);
            assertEquals(1, skill.getSlotType());
            assertEquals(2, item.slot);
            assertEquals(4, item.getItemIndex());
            assertEquals(1, Options.quickSlotPage);
        } finally {
            skill.clear();
            item.clear();
            Options.quickSlotPage = 0;
        }
    }

    /** A damage or MISS text that was not among the effects before. */
    private static boolean newHitText(Vector before) {
        // toArray gives a snapshot array, so the loop does not walk the live collection.
        Object[] now = EffectManager.effects.toArray();
        for (int i = 0; i < now.length; i++)
            if (now[i] instanceof GameText && !before.contains(now[i])) {
                String t = ((GameText) now[i]).text;
                if (t.equals("MISS") || t.startsWith("-"))
                    return true;
            }
        return false;
    }

    @Test
    public void sceneKeyUsesTheBoundSkillAndTheServersAttackPlaysOut() {
        GameState player = Game.scene.player;
        QuickSlot slot = World.quickSlots[0][1];
        Unit target = player.target;
        try {
            Options.quickSlotPage = 0;
            slot.setSkill(1, true);
            player.target = Game.scene.findCharacter(2);
            // Zeroing the last hit time of skill 1 keeps an earlier use from blocking this one.
            player.lastHitTimes[1] = 0;
            Behavior old = player.behavior;
            Vector before = new Vector(EffectManager.effects);
            int from = GameServer.log.size();
            // Key 3 on page 0 uses quick slot [0][1], as the USE_SKILL slot=1 request awaited next
            // shows.
            Game.scene.handleKey(3);
            awaitRequest(from, "USE_SKILL slot=1 targetId=2");
            Emulator.waitFor(() -> player.behavior != old);
            assertTrue(player.behavior instanceof MissOrHitEffect);
            // The attack starts skill 1's cooldown at the value for its learned level.
            assertEquals(Skills.getCooldown(1, GameState.skillLevels[1]), player.cooldowns[1]);
            // within the cooldown the key sends nothing: END_CAST follows with no USE_SKILL between
            int mark = GameServer.log.size();
            Game.scene.handleKey(3);
            Packet.getInstance().sendEndCast();
            awaitRequest(mark, "END_CAST");
            // The log is a synchronized list that the server thread appends to, so taking and
            // printing a subList must hold its lock.
            synchronized (GameServer.log) {
                assertFalse(GameServer.log.subList(mark, GameServer.log.size()).toString().contains("USE_SKILL"));
            }
            // The stub's hit deals damage or, one time in five, none, so either a damage text or
            // MISS must appear.
            Emulator.waitFor(() -> newHitText(before));
            Emulator.waitFor(() -> player.state == 0);
        } finally {
            slot.clear();
            player.target = target;
        }
    }

    @Test
    public void behaviorFollowsSlotAndRaceAndEachEndsItsTimeline() {
        Class<?>[] plain = {SimpleHitEffect.class, BlockEffect.class, StatusAnimEffect.class, AttackResultEffect.class, SkillHitEffect.class};
        Class<?>[] skills = {MissOrHitEffect.class, GroupHitEffect.class, ArrowVolleyEffect.class, RepeatShotEffect.class,
            ChainHitEffect.class, ScatterHitEffect.class, SpawnEffect.class, ParticleSpawner.class};
        Unit owner = Game.scene.findCharacter(2);
        for (int k = 0; k < plain.length + skills.length; k++) {
            // Plain behaviors use slot 0 with race k; skill behaviors use race 0 with slot k - 4.
            // For example, k = 7 gives slot 3, race 0 and expects ArrowVolleyEffect.
            int slot = k < plain.length ? 0 : k - plain.length + 1;
            int race = k < plain.length ? k : 0;
            GameState u = new GameState();
            u.id = 9000 + k;
            u.race = (byte) race;
            u.startAttack(owner, new AttackInfo(30, (byte) 0), (byte) slot, (byte) 1);
            assertSame(k < plain.length ? plain[k] : skills[slot - 1], u.behavior.getClass());
            // At most 200 updates while in state 2; a behavior that never finishes fails the next
            // assertion, which names its class.
            for (int tick = 0; tick < 200 && u.state == 2; tick++)
                u.update();
            assertEquals(u.behavior.getClass().getName(), 0, u.state);
        }
        assertSame(ParticleSpawner.class, Skills.createBehavior(10, 0).getClass());
        GameState pet = new GameState();
        pet.isPet = true;
        pet.race = 1;
        // A pet of race 1 gets BlockEffect, the race-1 plain behavior, even though slot 3 would
        // give ArrowVolleyEffect to a non-pet.
        pet.startAttack(owner, new AttackInfo(30, (byte) 0), (byte) 3, (byte) 1);
        assertTrue(pet.behavior instanceof BlockEffect);
        // These fixed values pin the cooldown and level tables at a few points.
        assertEquals(800, Skills.getCooldown(0, 0));
        assertEquals(1450, Skills.getCooldown(2, 1));
        assertEquals(500, Skills.getCooldown(0, 3));
        assertEquals(17, SkillRules.requiredLevel(3, 2));
    }
}
