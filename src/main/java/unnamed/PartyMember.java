package unnamed;

/**
 * One member of the player's party as the server lists it.
 */
public class PartyMember {
    public short id;
    public String name;
    public int level;
    public byte state;

    public PartyMember(short id, String name, int level, byte state) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.state = state;
    }
}
