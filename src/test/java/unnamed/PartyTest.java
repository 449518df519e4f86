/*
 * Drives the party invitation dialog and the party tab's commands through Game's input. It checks
 * local state (GameState.partyMembers, the player's partyLeaderId and the scene messages) and the
 * requests the server logs. All tests share one running program, so an @After returns to the game,
 * and tests that change the party restore or rebuild it. Server answers arrive later, so their
 * effects are awaited with Emulator.waitFor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.PlayerPanelTest.awaitRequest;
import static unnamed.PlayerPanelTest.open;

import java.util.Vector;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import game.Emulator;
import stubs.GameServer;

/** The party invitation and the party commands. */
public class PartyTest {
    @BeforeClass
    public static void start() {
        Emulator.start();
        // A player name means the player's data has arrived from the server.
        Emulator.waitFor(() -> Game.scene.player.name != null);
    }

    @After
    public void backToTheGame() {
        Game.returnToGame();
    }

    private static boolean invitationShown() {
        Dialog d = Game.dialog;
        // The invitation is recognised by the type of its left command's action, not by its text.
        return d != null && d.leftCommand != null && d.leftCommand.action instanceof JoinGroupTask;
    }

    /** The invitation on screen; the server sends the pending one again with the player's data. */
    private static Dialog invitation() {
        if (!invitationShown()) {
            // A dialog from an earlier test is dropped, and the player's data is requested again
            // so the server resends the pending invitation.
            Game.dialog = null;
            Packet.getInstance().requestSelf();
            Emulator.waitFor(PartyTest::invitationShown);
        }
        return Game.dialog;
    }

    private static String members() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < GameState.partyMembers.size(); i++) {
            PartyMember m = (PartyMember) GameState.partyMembers.elementAt(i);
            sb.append(m.id).append(' ').append(m.name).append(';');
        }
        return sb.toString();
    }

    private static String labels() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < Game.menu.items.size(); i++)
            sb.append(((MenuItem) Game.menu.items.elementAt(i)).label).append(';');
        return sb.toString();
    }

    @Test
    public void invitationNoDeclinesAndYesJoinsTheNextLeadersParty() {
        Dialog d = invitation();
        assertEquals("Lão Ma mời bạn vào nhóm", d.text);
        assertTrue(d.rightCommand.action instanceof LeaveGroupTask);
        // The log size before acting, so awaitRequest looks only at lines logged afterwards.
        int from = GameServer.log.size();
        d.rightCommand.action.run();
        awaitRequest(from, "PARTY_REPLY answer=decline leaderId=2");
        // After a decline the server sends the invitation again, and the second half answers it
        // with yes.
        Emulator.waitFor(PartyTest::invitationShown);
        d = Game.dialog;
        // The list is emptied so its later contents can come only from the join.
        GameState.partyMembers.removeAllElements();
        from = GameServer.log.size();
        d.leftCommand.action.run();
        // Yes closes the dialog and fills the member list and leader id at once; the server's copy
        // of the reply is checked last.
        assertNull(Game.dialog);
        assertEquals("2 Lão Ma;3 Tiểu Hoa;", members());
        assertEquals(2, Game.scene.player.partyLeaderId);
        assertEquals("Đã tham gia nhóm", ((MessageEntry) Game.scene.messages.lastElement()).text);
        awaitRequest(from, "PARTY_REPLY answer=join leaderId=2");
    }

    @Test
    public void fireOffersTheLeaderKickAndDisbandOthersLeaveAndAnEmptyPartyNothing() {
        GameState player = Game.scene.player;
        // The list and leader are saved because the finally block puts back the original list
        // object and leader id.
        Vector party = (Vector) GameState.partyMembers.clone();
        int leader = player.partyLeaderId;
        try {
            PlayerHolder p = open(3);
            GameState.partyMembers.removeAllElements();
            Game.dialog = null;
            // Fire (key 5) with an empty party opens nothing, and so does running GroupMenuAction
            // directly.
            Game.input.handleKey(5);
            new GroupMenuAction(p).run();
            assertNull(Game.dialog);
            GameState.partyMembers.addElement(new PartyMember((short) 1, "Tiểu Long", 12, (byte) 0));
            // With the player as leader, fire offers two commands; with another leader it offers
            // one.
            player.partyLeaderId = player.id;
            Game.input.handleKey(5);
            assertSame(Game.menu, Game.dialog);
            assertEquals("Đuổi;Giải tán;", labels());
            player.partyLeaderId = 2;
            Game.input.handleKey(5);
            assertEquals("Rời nhóm;", labels());
        } finally {
            GameState.partyMembers = party;
            player.partyLeaderId = leader;
        }
    }

    /** A party the server does not know: the player, member 3 and member 7, led by leader. */
    private static void localParty(int leader) {
        // Three members the server has no record of, so the server's answers replace rather than
        // match this list.
        GameState.partyMembers.removeAllElements();
        GameState.partyMembers.addElement(new PartyMember((short) 1, "Tiểu Long", 12, (byte) 0));
        GameState.partyMembers.addElement(new PartyMember((short) 3, "Tiểu Hoa", 8, (byte) 0));
        GameState.partyMembers.addElement(new PartyMember((short) 7, "Khách", 5, (byte) 0));
        Game.scene.player.partyLeaderId = leader;
    }

    /** Fire in the party tab, then the command at index in the menu it opens. */
    private static void choose(int index) {
        Game.dialog = null;
        Game.input.handleKey(5);
        // Picks the menu entry by index, and fire runs it.
        Game.menu.selected = index;
        Game.menu.handleKey(5);
    }

    @Test
    public void kickDisbandAndLeaveAskTheServerAndTheListFollowsItsAnswer() {
        PlayerHolder p = open(3);
        localParty(1);
        // rebuild lays out rows for the new list, and index 1 is member 3, the one to kick.
        p.rebuild();
        p.selectedIndex = 1;
        int from = GameServer.log.size();
        choose(0);
        awaitRequest(from, "PARTY_KICK memberId=3");
        // The list follows the server's answer, which drops member 7 as well as the kicked member
        // 3.
        Emulator.waitFor(() -> members().indexOf("3 ") < 0 && members().indexOf("7 ") < 0);
        // The panel's row count falls once it shows the shorter list.
        Emulator.waitFor(() -> p.rowCount < 3);
        localParty(1);
        // With the player as leader, index 1 is disband; with leader 2, index 0 is leave. Both end
        // with an empty list and leader -1.
        choose(1);
        awaitRequest(from, "PARTY_DISBAND");
        Emulator.waitFor(() -> GameState.partyMembers.isEmpty() && Game.scene.player.partyLeaderId == -1);
        localParty(2);
        choose(0);
        awaitRequest(from, "PARTY_LEAVE");
        Emulator.waitFor(() -> GameState.partyMembers.isEmpty() && Game.scene.player.partyLeaderId == -1);
    }
}
