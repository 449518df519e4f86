/*
 * Holds one message's text, level and count; the id passed to the constructor is not stored.
 */
package unnamed;

public final class MessageEntry {
    public byte level = 0;
    public byte count = 0;
    public String text = "";

    public MessageEntry(short id, String text, byte level, byte count) {
        this.text = text;
        this.count = count;
        this.level = level;
    }
}
