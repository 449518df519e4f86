package unnamed;

/**
 * The server's result of one attack: the damage (value) and the status it causes (kind).
 */
public class AttackInfo {
    public int value;
    public byte kind;

    public AttackInfo(int value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}
