/*
 * Builds the client's requests to the game server and sends them, and names the command numbers
 * used in both directions. Each request method creates a Message tagged with its command number,
 * writes its fields through the message's writer in a fixed order, then hands it to send. send
 * passes it to the single Connection held by the shared instance, so every request goes out on the
 * same link. Two private helpers hold the shared layouts: train writes a kind and a count, and
 * sendItem writes the item, index and count fields used by storage moves, selling and buying.
 */
package unnamed;

/**
 * The requests the client sends to the game server, one method each, and the command numbers of
 * both directions.
 */
public class Packet {
    // client to server
    public static final int REQ_SELF = 1;
    public static final int REQ_CHAR = 2;
    public static final int END_CAST = 3;
    public static final int SLOT_ACTION = 4;
    public static final int SKILL_POINT = 5;
    public static final int TRAIN = 6;
    public static final int STORE_PUT = 7;
    public static final int STORE_TAKE = 8;
    public static final int SELL = 9;
    public static final int BUY = 10;
    public static final int USE_SKILL = 11;
    public static final int PARTY_REPLY = 12;
    public static final int PARTY_KICK = 13;
    public static final int PARTY_DISBAND = 14;
    public static final int PARTY_LEAVE = 15;
    public static final int CLOSE = 16;
    public static final int ADJUST_SLOT = 17;
    public static final int INPUT = 18;
    public static final int USE_ITEM = 19;
    public static final int REQ_GUIDE = 20;
    public static final int CREATE_GUILD = 21;
    // server to client
    public static final int SELF = 1;
    /**
     * These values repeat the client-to-server numbers, so SELF and REQ_SELF are both 1: the
     * direction a message travels decides which meaning applies.
     */
    public static final int CHAR = 2;
    public static final int ANNOUNCE = 3;
    public static final int TEXT = 4;
    public static final int BAG = 5;
    public static final int STORAGE = 6;
    public static final int SHOP = 7;
    public static final int SKILLS = 8;
    public static final int PARTY_INVITE = 9;
    public static final int PARTY_LIST = 10;
    public static final int ATTACK = 11;
    public static final int STATUS = 12;

    private static Packet instance;
    public Connection connection = new Connection();

    /**
     * The first call creates the instance and later calls return that same one, so every caller
     * writes to the one connection field.
     */
    public static Packet getInstance() {
        if (instance == null)
            instance = new Packet();
        return instance;
    }

    private void send(Message m) {
        connection.send(m);
    }

    public void requestSelf() {
        // The command number alone is the whole request. PlayerHolder.refresh sends it when asking
        // for the player's lists again.
        send(new Message(REQ_SELF));
    }

    public void requestCharacter(int id) {
        Message m = new Message(REQ_CHAR);
        // If a write throws, the exception is dropped and the message is still sent, carrying
        // whatever fields were written before the failure.
        try {
            m.writer().writeInt(id);
        } catch (Exception ex) {
        }
        send(m);
    }

    public void sendEndCast() {
        send(new Message(END_CAST));
    }

    public void sendSlotAction(int id, byte action, byte slot, short value) {
        Message m = new Message(SLOT_ACTION);
        try {
            // The fields go out as int id, byte action, byte slot, short value; reordering these
            // writes changes what the receiver reads.
            m.writer().writeInt(id);
            m.writer().writeByte(action);
            m.writer().writeByte(slot);
            m.writer().writeShort(value);
        } catch (Exception ex) {
        }
        send(m);
    }

    public void addSkillPoint(int skill) {
        Message m = new Message(SKILL_POINT);
        try {
            m.writer().writeByte(skill);
        } catch (Exception ex) {
        }
        send(m);
    }

    /** Training kind 1 is alchemy and 2 is gems. */
    private void train(int kind, int count) {
        Message m = new Message(TRAIN);
        try {
            // The kind byte comes before the count int, with 1 or 2 supplied by the two wrappers
            // below.
            m.writer().writeByte(kind);
            m.writer().writeInt(count);
        } catch (Exception ex) {
        }
        send(m);
    }

    public void sendAlchemyTrain(int count) {
        train(1, count);
    }

    public void sendGemTrain(int count) {
        train(2, count);
    }

    private void sendItem(int command, int itemId, int index, int count) {
        Message m = new Message(command);
        try {
            // The layout shared by STORE_PUT, STORE_TAKE, SELL and BUY: short item id, short
            // index, int count.
            m.writer().writeShort(itemId);
            m.writer().writeShort(index);
            m.writer().writeInt(count);
        } catch (Exception ex) {
        }
        send(m);
    }

    /** Moves a bag item, known by its stackCount id, into storage. */
    public void selectBagItem(short itemId) {
        // Storage moves carry no index or count, so -1 and 0 fill those two fields.
        sendItem(STORE_PUT, itemId, -1, 0);
    }

    /** Moves a stored item back into the bag. */
    public void selectStoredItem(short itemId) {
        sendItem(STORE_TAKE, itemId, -1, 0);
    }

    /** Puts count of a bag item (or of the extra stack at index) up for sale. */
    public void sellItem(int itemId, int index, int count) {
        sendItem(SELL, itemId, index, count);
    }

    /** Buys a shop entry: an item by its id, or an entry by its index with itemId -1. */
    public void buyItem(int itemId, int index) {
        // A purchase always sends a count of 1; with itemId -1 the index picks the shop entry.
        sendItem(BUY, itemId, index, 1);
    }

    public void useSkill(int skill, int targetId) {
        Message m = new Message(USE_SKILL);
        try {
            // The skill number goes as one byte, followed by the target's id as an int.
            m.writer().writeByte(skill);
            m.writer().writeInt(targetId);
        } catch (Exception ex) {
        }
        send(m);
    }

    public void kickMember(int memberId) {
        Message m = new Message(PARTY_KICK);
        try {
            m.writer().writeInt(memberId);
        } catch (Exception ex) {
        }
        send(m);
    }

    /** Closes the server-side window of the given kind. */
    public void close(int kind) {
        Message m = new Message(CLOSE);
        try {
            m.writer().writeByte(kind);
        } catch (Exception ex) {
        }
        send(m);
    }

    public void adjustSlot(short slotId, int delta) {
        Message m = new Message(ADJUST_SLOT);
        try {
            // The slot id is written as a short, then the change as a single byte.
            m.writer().writeShort(slotId);
            m.writer().writeByte(delta);
        } catch (Exception ex) {
        }
        send(m);
    }

    public void submitInput(String text) {
        Message m = new Message(INPUT);
        try {
            m.writer().writeUTF(text);
        } catch (Exception ex) {
        }
        send(m);
    }

    public void useItem(int itemId, byte itemType, String text) {
        Message m = new Message(USE_ITEM);
        try {
            // The item id, its type byte and the text are written in that order.
            m.writer().writeInt(itemId);
            m.writer().writeByte(itemType);
            m.writer().writeUTF(text);
        } catch (Exception ex) {
        }
        send(m);
    }

    public void requestGuide(int page) {
        Message m = new Message(REQ_GUIDE);
        try {
            m.writer().writeByte(page);
        } catch (Exception ex) {
        }
        send(m);
    }

    public void createGuild(String name, short emblem) {
        Message m = new Message(CREATE_GUILD);
        try {
            // The name string is written first, then the emblem as a short.
            m.writer().writeUTF(name);
            m.writer().writeShort(emblem);
        } catch (Exception ex) {
        }
        send(m);
    }

    public void disbandGroup() {
        // Disbanding and leaving carry no fields: the command number alone is the request.
        send(new Message(PARTY_DISBAND));
    }

    public void leaveGroup() {
        send(new Message(PARTY_LEAVE));
    }
}
