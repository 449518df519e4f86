package unnamed;

/**
 * Plain mutable holder for a position, a size and several extra int and byte fields, all public
 * and accessed directly.
 */
public final class Rect {
    public int x = 0;
    public int y = 0;
    public int width = 0;
    public int height = 0;
    public int count;
    public int flags = 0;
    public int extra;
    public byte kind;

    public Rect() {
    }

    public Rect(int x,int y) {
        this.x=x;
        this.y=y;
    }

}
