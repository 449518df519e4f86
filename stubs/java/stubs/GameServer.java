/*
 * STAND-IN for the game's server, which is not part of this project. It listens on loopback,
 * answers the requests the client sends (see unnamed.Packet for the command numbers) from the
 * editable data file stubs/server-data.txt, and logs every request with its decoded fields to
 * standard output, to the file named by -Dserver.log (default target/server.log) and to log.
 */
package stubs;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class GameServer implements Runnable {
    public static final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final ServerSocket server;
    private final String[] player;
    private final List<String[]> chars = new ArrayList<>();
    private final List<String[]> equip = new ArrayList<>();
    private final List<String[]> bag = new ArrayList<>();
    private final List<String[]> storage = new ArrayList<>();
    private final List<String[]> shop = new ArrayList<>();
    private final List<String[]> shopEntries = new ArrayList<>();
    private final List<String[]> invites = new ArrayList<>();
    private final List<String[]> owned = new ArrayList<>();
    private final List<String[]> extras = new ArrayList<>();
    private int[] skills = new int[0];
    private int[] counts = new int[0];
    private int partyLeader = -1;
    private final List<String> party = new ArrayList<>();
    private int points;
    private long coins;
    private Writer logFile;

    public GameServer(int port, String dataFile) throws IOException {
        String[] p = null;
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#"))
                continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
            case "player": p = f; break;
            case "char": chars.add(f); break;
            case "equip": equip.add(f); break;
            case "bag": bag.add(f); break;
            case "storage": storage.add(f); break;
            case "shop": shop.add(f); break;
            case "shopentry": shopEntries.add(f); break;
            case "invite": invites.add(f); break;
            case "owned": owned.add(f); break;
            case "extra": extras.add(f); break;
            case "counts": counts = ints(f[1]); break;
            case "skills": skills = ints(f[1]); break;
            case "party":
                partyLeader = Integer.parseInt(f[1]);
                party.addAll(Arrays.asList(f[2].split(",")));
                break;
            default: break;
            }
        }
        player = p;
        coins = Long.parseLong(p[9]);
        points = Integer.parseInt(p[10]);
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        String logPath = System.getProperty("server.log", "target/server.log");
        try {
            logFile = new OutputStreamWriter(new FileOutputStream(logPath, true), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            logFile = null;
        }
    }

    private static int[] ints(String list) {
        String[] s = list.split(",");
        int[] v = new int[s.length];
        for (int i = 0; i < s.length; i++)
            v[i] = Integer.parseInt(s[i].trim());
        return v;
    }

    public static GameServer start(int port, String dataFile) throws IOException {
        GameServer s = new GameServer(port, dataFile);
        Thread t = new Thread(s, "game-server");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public int port() {
        return server.getLocalPort();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("server.port", "19128"));
        String data = args.length > 0 ? args[0] : "stubs/server-data.txt";
        new GameServer(port, data).run();
    }

    public void run() {
        System.out.println("game-server stand-in on 127.0.0.1:" + server.getLocalPort());
        while (true) {
            try {
                final Socket s = server.accept();
                new Thread(() -> serve(s)).start();
            } catch (IOException ex) {
                return;
            }
        }
    }

    private void log(String text) {
        log.add(text);
        System.out.println("[server] " + text);
        if (logFile != null) {
            try {
                logFile.write(text + "\n");
                logFile.flush();
            } catch (IOException ex) {
            }
        }
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            while (true) {
                int cmd = in.readByte();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                synchronized (this) {
                    answer(cmd, new DataInputStream(new ByteArrayInputStream(data)), out);
                }
                out.flush();
            }
        } catch (IOException ex) {
            // the client went away
        }
    }

    /** One message to the client: command, length, fields. */
    private interface Body {
        void write(DataOutputStream d) throws IOException;
    }

    private static void send(DataOutputStream out, int cmd, Body body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.write(new DataOutputStream(bytes));
        out.writeByte(cmd);
        out.writeInt(bytes.size());
        bytes.writeTo(out);
    }

    private void answer(int cmd, DataInputStream in, DataOutputStream out) throws IOException {
        switch (cmd) {
        case 1:
            log("REQ_SELF");
            sendSelf(out);
            send(out, 3, d -> {
                d.writeShort(chars.size());
                for (String[] c : chars)
                    d.writeInt(Integer.parseInt(c[1]));
            });
            sendShop(out);
            sendSkills(out);
            if (partyLeader >= 0)
                sendParty(out);
            if (partyLeader < 0)
                sendInvite(out);
            break;
        case 2: {
            int id = in.readInt();
            log("REQ_CHAR id=" + id);
            for (String[] c : chars)
                if (Integer.parseInt(c[1]) == id)
                    send(out, 2, d -> writeChar(d, c, 0, 0));
            break;
        }
        case 3:
            log("END_CAST");
            break;
        case 4: {
            int id = in.readInt();
            log("SLOT_ACTION id=" + id + " action=" + in.readByte() + " slot=" + in.readByte() + " value=" + in.readShort());
            break;
        }
        case 5: {
            int skill = in.readByte();
            log("SKILL_POINT skill=" + skill);
            if (points > 0 && skill < skills.length) {
                points--;
                skills[skill]++;
            }
            sendSkills(out);
            break;
        }
        case 6: {
            int kind = in.readByte();
            int count = in.readInt();
            log("TRAIN kind=" + (kind == 1 ? "alchemy" : "gem") + " count=" + count);
            send(out, 4, d -> d.writeUTF("Luyện thành công"));
            break;
        }
        case 7:
        case 8: {
            int id = in.readShort();
            in.readShort();
            in.readInt();
            log((cmd == 7 ? "STORE_PUT" : "STORE_TAKE") + " itemId=" + id);
            List<String[]> from = cmd == 7 ? bag : storage;
            List<String[]> to = cmd == 7 ? storage : bag;
            for (String[] it : new ArrayList<>(from))
                if (Integer.parseInt(it[3]) == id) {
                    from.remove(it);
                    to.add(it);
                }
            sendLists(out);
            break;
        }
        case 9: {
            int id = in.readShort();
            int index = in.readShort();
            int count = in.readInt();
            log("SELL itemId=" + id + " index=" + index + " count=" + count);
            for (String[] it : bag)
                if (Integer.parseInt(it[3]) == id) {
                    it[12] = "1";
                    it[11] = String.valueOf(count * 100);
                }
            for (String[] e : new ArrayList<>(extras))
                if (id == -1 && Integer.parseInt(e[3]) == index) {
                    e[4] = String.valueOf(Integer.parseInt(e[4]) - count);
                    if (Integer.parseInt(e[4]) <= 0)
                        extras.remove(e);
                }
            sendLists(out);
            break;
        }
        case 10: {
            int id = in.readShort();
            int index = in.readShort();
            log("BUY itemId=" + id + " index=" + index + " count=" + in.readInt());
            for (String[] it : shop)
                if (Integer.parseInt(it[3]) == id) {
                    String[] copy = it.clone();
                    copy[3] = String.valueOf(100 + bag.size() + storage.size() + id);
                    bag.add(copy);
                }
            sendLists(out);
            send(out, 4, d -> d.writeUTF("Đã mua"));
            break;
        }
        case 11: {
            int slot = in.readByte();
            int target = in.readInt();
            log("USE_SKILL slot=" + slot + " targetId=" + target);
            for (String[] c : chars)
                if (Integer.parseInt(c[1]) == target) {
                    int damage = new Random().nextInt(5) == 0 ? 0 : 20 + slot * 5;
                    int hp = Math.max(0, Integer.parseInt(c[7]) - damage);
                    c[7] = String.valueOf(hp);
                    send(out, 11, d -> {
                        d.writeInt(Integer.parseInt(player[1]));
                        d.writeByte(slot);
                        d.writeByte(slot < skills.length ? skills[slot] : 1);
                        d.writeInt(damage);
                        d.writeByte(slot % 5);
                        d.writeShort(1);
                        d.writeInt(target);
                        d.writeInt(hp);
                    });
                    if (damage > 0 && slot % 5 != 0)
                        sendStatus(out, target, slot % 5);
                }
            break;
        }
        case 12: {
            int answer = in.readByte();
            int leader = in.readShort();
            log("PARTY_REPLY answer=" + (answer == 1 ? "join" : "decline") + " leaderId=" + leader);
            if (invites.isEmpty())
                break;
            String[] inv = invites.remove(0);
            if (answer == 1) {
                partyLeader = leader;
                party.clear();
                party.add(inv[1] + ":" + inv[2] + ":" + inv[3]);
                party.add(player[1] + ":" + player[2] + ":" + player[3]);
                party.addAll(Arrays.asList(inv[5].split(",")));
            } else {
                sendInvite(out);
            }
            break;
        }
        case 13: {
            int member = in.readInt();
            log("PARTY_KICK memberId=" + member);
            party.removeIf(m -> m.startsWith(member + ":"));
            sendParty(out);
            break;
        }
        case 14:
        case 15:
            log(cmd == 14 ? "PARTY_DISBAND" : "PARTY_LEAVE");
            party.clear();
            partyLeader = -1;
            sendParty(out);
            break;
        case 16:
            log("CLOSE kind=" + in.readByte());
            break;
        case 17: {
            int slot = in.readShort();
            log("ADJUST_SLOT slotId=" + slot + " delta=" + in.readByte());
            break;
        }
        case 18:
            log("INPUT text=" + in.readUTF());
            break;
        case 19: {
            int id = in.readInt();
            int type = in.readByte();
            log("USE_ITEM itemId=" + id + " type=" + type + " text=" + in.readUTF());
            break;
        }
        case 20:
            log("REQ_GUIDE page=" + in.readByte());
            break;
        case 21: {
            String name = in.readUTF();
            log("CREATE_GUILD name=" + name + " emblem=" + in.readShort());
            break;
        }
        default:
            log("UNKNOWN command=" + cmd);
        }
    }

    private void writeChar(DataOutputStream d, String[] c, long coins, int points) throws IOException {
        d.writeInt(Integer.parseInt(c[1]));
        d.writeUTF(c[2]);
        d.writeShort(Integer.parseInt(c[3]));
        d.writeByte(Integer.parseInt(c[4]));
        d.writeShort(Integer.parseInt(c[5]));
        d.writeShort(Integer.parseInt(c[6]));
        d.writeInt(Integer.parseInt(c[7]));
        d.writeByte(Integer.parseInt(c[8]));
        d.writeLong(coins);
        d.writeShort(points);
        d.writeShort(Integer.parseInt(c[c == player ? 11 : 9]));
        List<String[]> own = new ArrayList<>();
        for (String[] e : equip)
            if (e[1].equals(c[1]))
                own.add(e);
        writeItems(d, own);
    }

    private void sendSelf(DataOutputStream out) throws IOException {
        send(out, 1, d -> {
            writeChar(d, player, coins, points);
            writeBag(d);
            writeItems(d, storage);
            d.writeShort(owned.size());
            for (String[] o : owned) {
                d.writeInt(Integer.parseInt(o[1]));
                d.writeShort(Integer.parseInt(o[2]));
            }
            d.writeByte(counts.length);
            for (int c : counts)
                d.writeInt(c);
        });
    }

    private void sendLists(DataOutputStream out) throws IOException {
        send(out, 5, this::writeBag);
        send(out, 6, d -> writeItems(d, storage));
    }

    /** The bag's items, then the extra stacks (typeId, templateId, index) shown after them. */
    private void writeBag(DataOutputStream d) throws IOException {
        writeItems(d, bag);
        d.writeShort(extras.size());
        for (String[] e : extras) {
            d.writeInt(Integer.parseInt(e[1]));
            d.writeShort(Integer.parseInt(e[2]));
            d.writeShort(Integer.parseInt(e[3]));
        }
    }

    private void sendShop(DataOutputStream out) throws IOException {
        send(out, 7, d -> {
            d.writeShort(shop.size() + shopEntries.size());
            for (String[] it : shop) {
                d.writeByte(0);
                writeItem(d, it);
            }
            for (int i = 0; i < shopEntries.size(); i++) {
                d.writeByte(1);
                d.writeShort(i);
                d.writeInt(Integer.parseInt(shopEntries.get(i)[1]));
                d.writeInt(Integer.parseInt(shopEntries.get(i)[2]));
            }
        });
    }

    private void sendSkills(DataOutputStream out) throws IOException {
        send(out, 8, d -> {
            d.writeShort(points);
            d.writeByte(skills.length);
            for (int s : skills)
                d.writeByte(s);
        });
    }

    private void sendInvite(DataOutputStream out) throws IOException {
        if (invites.isEmpty())
            return;
        String[] f = invites.get(0);
        send(out, 9, d -> {
            d.writeShort(Integer.parseInt(f[1]));
            d.writeUTF(f[2]);
            d.writeByte(Integer.parseInt(f[3]));
            d.writeShort(Integer.parseInt(f[4]));
            d.writeByte(0);
            for (String m : f[5].split(",")) {
                if (m.isEmpty())
                    continue;
                String[] p = m.split(":");
                d.writeShort(Integer.parseInt(p[0]));
                d.writeUTF(p[1]);
                d.writeByte(Integer.parseInt(p[2]));
                d.writeByte(0);
            }
        });
    }

    /**
     * A status from an attack: the timed effect of that slot (the client's GameState.dropIds) for
     * five seconds, one
     * rotating sprite, and for status 1 a hold that deals 5 after a second.
     */
    private void sendStatus(DataOutputStream out, int id, int status) throws IOException {
        send(out, 12, d -> {
            d.writeInt(id);
            for (int i = 0; i < 7; i++) {
                d.writeByte(i == status ? new int[] {19, 20, 22, 23, 24, 25, 27}[status] : 0);
                d.writeShort(10);
                d.writeByte(5);
            }
            d.writeByte(1);
            d.writeShort(500 + status);
            d.writeByte(5);
            d.writeByte(status == 1 ? 1 : 0);
            if (status == 1) {
                d.writeByte(1);
                d.writeInt(5);
                d.writeShort(60);
            }
        });
    }

    private void sendParty(DataOutputStream out) throws IOException {
        send(out, 10, d -> {
            d.writeInt(partyLeader);
            d.writeShort(party.size());
            for (String m : party) {
                String[] p = m.split(":");
                d.writeShort(Integer.parseInt(p[0]));
                d.writeUTF(p[1]);
                d.writeByte(Integer.parseInt(p[2]));
                d.writeByte(0);
            }
        });
    }

    private static void writeItems(DataOutputStream d, List<String[]> items) throws IOException {
        d.writeShort(items.size());
        for (String[] it : items)
            writeItem(d, it);
    }

    private static void writeItem(DataOutputStream d, String[] f) throws IOException {
        d.writeShort(Integer.parseInt(f[2]));
        d.writeShort(Integer.parseInt(f[3]));
        for (int i = 4; i <= 5; i++)
            d.writeByte(Integer.parseInt(f[i]));
        for (int i = 6; i <= 8; i++)
            d.writeShort(Integer.parseInt(f[i]));
        d.writeByte(Integer.parseInt(f[9]));
        d.writeByte(Integer.parseInt(f[10]));
        d.writeInt(Integer.parseInt(f[11]));
        d.writeBoolean(f[12].equals("1"));
        d.writeBoolean(f.length > 14 && f[14].equals("1"));
        d.writeByte(f.length > 15 ? Integer.parseInt(f[15]) : 0);
        String[] opts = f.length > 13 && !f[13].isEmpty() ? f[13].split(",") : new String[0];
        d.writeByte(opts.length);
        for (String o : opts) {
            String[] p = o.split(":");
            d.writeByte(Integer.parseInt(p[0]));
            d.writeShort(Integer.parseInt(p[1]));
        }
    }
}
