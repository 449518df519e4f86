/*
 * Decodes each incoming server message by its command byte, reading the fields from the message's
 * stream in exactly the order the server wrote them. readCharacter, readBag, readItems and
 * readItem are shared decoders, so several commands rely on the same field layouts. Results go
 * into shared state: the scene's characters, the GameState and World lists, and the PlayerHolder
 * panel. BAG, STORAGE and SKILLS also end the waiting notice. Unknown commands are ignored, and a
 * message cut short throws an IOException to the caller.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Applies what the server sends: the player's own data, the other characters, the bag, storage,
 * shop and skill lists, the party, attack results and texts that end a waiting notice. The
 * player's panel is laid out again whenever one of its lists arrives.
 */
public class MessageHandler {

    /**
     * Each case must consume its fields in order, because a single misread shifts every later
     * field. Leaving trailing bytes unread is harmless, since every message has its own stream.
     */
    public static void handle(Message m) throws IOException {
        DataInputStream in = m.reader();
        Options scene = Game.scene;
        switch (m.command) {
        case Packet.SELF:
            // SELF is laid out as the character with its id, then the bag, storage, owned stacks
            // and item counts.
            readCharacter(scene.player, in);
            readBag(in);
            GameState.storedItems = readItems(in);
            World.items.removeAllElements();
            for (int n = in.readShort(); n > 0; n--) {
                ItemInfo owned = new ItemInfo();
                owned.typeId = in.readInt();
                owned.index = in.readShort();
                World.items.addElement(owned);
            }
            // The count comes from one byte and indexes player.itemCounts directly, so it has to
            // fit that array.
            for (int i = 0, n = in.readByte(); i < n; i++)
                scene.player.itemCounts[i] = in.readInt();
            // The player joins the character list and loads its quick slots only the first time,
            // so a repeated SELF neither duplicates the player nor reloads the slots.
            if (scene.characters.indexOf(scene.player) < 0) {
                scene.characters.addElement(scene.player);
                World.loadQuickSlots(scene.player.name);
            }
            PlayerHolder.getInstance().rebuild();
            break;
        case Packet.CHAR: {
            int id = in.readInt();
            GameState c = scene.findCharacter(id);
            if (c == null) {
                c = new GameState();
                scene.characters.addElement(c);
            }
            // The id is set here because readCharacter reads an id only for the player.
            c.id = id;
            readCharacter(c, in);
            break;
        }
        case Packet.ANNOUNCE: {
            int n = in.readShort();
            for (int i = 0; i < n; i++) {
                // Every id is read, even skipped ones, to keep the stream aligned. A request goes
                // out only for ids that are neither the player nor already known.
                int id = in.readInt();
                if (id != scene.player.id && scene.findCharacter(id) == null)
                    Packet.getInstance().requestCharacter(id);
            }
            break;
        }
        case Packet.TEXT:
            Game.showMessage(in.readUTF());
            break;
        case Packet.BAG:
            readBag(in);
            Game.endWaiting();
            PlayerHolder.getInstance().rebuild();
            break;
        case Packet.STORAGE:
            GameState.storedItems = readItems(in);
            Game.endWaiting();
            PlayerHolder.getInstance().rebuild();
            break;
        case Packet.SHOP: {
            Vector shop = new Vector();
            for (int n = in.readShort(); n > 0; n--) {
                // A flag byte chooses the layout: 0 is a full item read by readItem, and anything
                // else is index, typeId and price. The vector therefore mixes GameItem and
                // ItemInfo entries.
                if (in.readByte() == 0) {
                    shop.addElement(readItem(in));
                } else {
                    ItemInfo info = new ItemInfo();
                    info.index = in.readShort();
                    info.typeId = in.readInt();
                    info.price = in.readInt();
                    shop.addElement(info);
                }
            }
            PlayerHolder.getInstance().shopItems = shop;
            PlayerHolder.getInstance().rebuild();
            break;
        }
        case Packet.SKILLS: {
            scene.player.skillPoints = in.readShort();
            // The length byte sizes the array, and readFully either fills it or throws.
            byte[] levels = new byte[in.readByte()];
            in.readFully(levels);
            GameState.skillLevels = levels;
            PlayerHolder.getInstance().rebuild();
            Game.endWaiting();
            break;
        }
        case Packet.PARTY_INVITE: {
            short leaderId = in.readShort();
            String leaderName = in.readUTF();
            int leaderLevel = in.readByte();
            short partyFlag = in.readShort();
            // One reply message is created here and shared by both tasks, so whichever choice the
            // player makes uses it.
            Message request = new Message(Packet.PARTY_REPLY);
            Game.showConfirm(leaderName + " mời bạn vào nhóm", new JoinGroupTask(scene, request, leaderId, leaderName, leaderLevel, m, partyFlag), new LeaveGroupTask(scene, request, leaderId));
            break;
        }
        case Packet.PARTY_LIST: {
            scene.player.partyLeaderId = in.readInt();
            // The member list is replaced, not merged.
            GameState.partyMembers.removeAllElements();
            for (int n = in.readShort(); n > 0; n--)
                GameState.partyMembers.addElement(new PartyMember(in.readShort(), in.readUTF(), in.readByte(), in.readByte()));
            PlayerHolder.getInstance().rebuild();
            break;
        }
        case Packet.ATTACK: {
            GameState attacker = scene.findCharacter(in.readInt());
            byte slot = in.readByte();
            byte level = in.readByte();
            AttackInfo info = new AttackInfo(in.readInt(), in.readByte());
            Vector targets = new Vector();
            for (int n = in.readShort(); n > 0; n--) {
                // Targets that are unknown locally are still read, but their health is dropped.
                // For example, with three targets of which one is unknown, two are stored and two
                // are passed on.
                GameState t = scene.findCharacter(in.readInt());
                int hp = in.readInt();
                if (t != null) {
                    t.health = hp;
                    targets.addElement(t);
                }
            }
            // The animation aims at the first known target, and the full list goes to
            // Skills.targets.
            if (attacker != null && targets.size() > 0) {
                Skills.targets = targets;
                attacker.startAttack((Unit) targets.elementAt(0), info, slot, level);
            }
            break;
        }
        case Packet.STATUS: {
            GameState c = scene.findCharacter(in.readInt());
            // Breaking early here leaves the rest of this message unread, which only affects this
            // message.
            if (c == null)
                break;
            // The status block always has seven slots, each an id byte, a power short and a
            // seconds byte.
            byte[] ids = new byte[7];
            short[] powers = new short[7];
            byte[] seconds = new byte[7];
            for (int i = 0; i < 7; i++) {
                ids[i] = in.readByte();
                powers[i] = in.readShort();
                seconds[i] = in.readByte();
            }
            c.slotItems = ids;
            c.slotPowers = powers;
            c.applyEffects(ids, powers);
            // A timer starts only for an effect whose expireTime is still 0 and whose type matches
            // a slot id, so timers already running are not restarted.
            for (int i = 0; i < c.timedEffects.size(); i++) {
                TimedEffect e = (TimedEffect) c.timedEffects.elementAt(i);
                for (int k = 0; k < 7; k++)
                    if (ids[k] == e.effectType && e.expireTime == 0)
                        e.startTimer(seconds[k]);
            }
            short[] items = new short[in.readByte()];
            byte[] periods = new byte[items.length];
            for (int i = 0; i < items.length; i++) {
                items[i] = in.readShort();
                periods[i] = in.readByte();
            }
            c.setTimedEffects(items, periods);
            // These effects are appended to the character's list rather than replacing it.
            for (int n = in.readByte(); n > 0; n--)
                c.effects.addElement(new Effect(in.readByte(), in.readInt(), in.readShort()));
            break;
        }
        default:
            break;
        }
    }

    /**
     * The character fields in the order the server writes them. SELF carries the id first too.
     */
    private static void readCharacter(GameState c, DataInputStream in) throws IOException {
        if (c == Game.scene.player)
            c.id = in.readInt();
        c.name = in.readUTF();
        c.level = in.readShort();
        c.race = in.readByte();
        c.x = in.readShort();
        c.y = in.readShort();
        c.health = in.readInt();
        c.team = in.readByte();
        c.coins = in.readLong();
        c.skillPoints = in.readShort();
        c.helmet = in.readShort();
        // The home position is reset to the received position each time.
        c.homeX = c.x;
        c.homeY = c.y;
        c.setEquipment(readItems(in));
        // initState runs last, after position, health and equipment are all set.
        c.initState();
    }

    /**
     * The bag: its items, then the extra stacks shown after them.
     */
    private static void readBag(DataInputStream in) throws IOException {
        GameState.bagItems = readItems(in);
        // The extra stacks are cleared before reading, so each bag message replaces them.
        World.extraItems.removeAllElements();
        for (int n = in.readShort(); n > 0; n--) {
            ItemDef def = new ItemDef();
            def.typeId = in.readInt();
            def.templateId = in.readShort();
            def.index = in.readShort();
            World.extraItems.addElement(def);
        }
    }

    public static Vector readItems(DataInputStream in) throws IOException {
        Vector items = new Vector();
        // A count of zero, or a negative one, gives an empty vector.
        int n = in.readShort();
        for (int i = 0; i < n; i++)
            items.addElement(readItem(in));
        return items;
    }

    /**
     * The field order must match the server's item layout exactly.
     */
    public static GameItem readItem(DataInputStream in) throws IOException {
        GameItem item = new GameItem();
        item.templateId = in.readShort();
        item.stackCount = in.readShort();
        item.category = in.readByte();
        item.quality = in.readByte();
        item.enhanceLevel = in.readShort();
        item.durability = in.readShort();
        item.levelReq = in.readShort();
        item.subType = in.readByte();
        item.sect = in.readByte();
        item.sellPrice = in.readInt();
        item.forSale = in.readBoolean();
        item.isPetItem = in.readBoolean();
        item.slotIndex = in.readByte();
        // The option count is a signed byte, so a value above 127 reads as negative and adds no
        // options. Each option is an id byte and a value short.
        int n = in.readByte();
        for (int i = 0; i < n; i++)
            item.options.addElement(new ItemOption(in.readByte(), in.readShort()));
        return item;
    }
}
