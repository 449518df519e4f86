/*
 * Checks that the player's data from the game server and another announced character reach the
 * scene. Setup waits until character 2 is in the scene with a name, because that data arrives
 * after the program is up.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import game.Emulator;

public class GameStartTest {
    @BeforeClass
    public static void start() {
        Emulator.start();
        Emulator.waitFor(() -> Game.scene.findCharacter(2) != null && Game.scene.findCharacter(2).name != null);
    }

    @Test
    public void playerDataFromTheServerReachesTheScene() {
        GameState p = Game.scene.player;
        assertEquals("Tiểu Long", p.name);
        assertEquals(12, p.level);
        assertEquals(25000L, p.coins);
        assertEquals(0, p.weapon);
        assertEquals(0, p.bodyArmor);
        assertTrue(Game.scene.characters.contains(p));
        assertEquals(0, p.helmet);
        // The bag's text is the failure message, so a missing item shows what the bag did hold.
        assertTrue(GameState.bagItems.toString(), hasItem(GameState.bagItems, 13));
        assertTrue(hasItem(GameState.storedItems, 21));
    }

    /**
     * Compares id with each entry's stackCount.
     */
    private static boolean hasItem(java.util.Vector items, int id) {
        for (int i = 0; i < items.size(); i++)
            if (((GameItem) items.elementAt(i)).stackCount == id)
                return true;
        return false;
    }

    @Test
    public void announcedCharacterIsRequestedAndEquipped() {
        GameState other = Game.scene.findCharacter(2);
        assertNotNull(other);
        assertEquals("Lão Ma", other.name);
        assertEquals(0, other.shield);
        // GameServer.log holds one line per request received; this line shows the client asked for
        // character 2.
        assertTrue(stubs.GameServer.log.contains("REQ_CHAR id=2"));
    }
}
