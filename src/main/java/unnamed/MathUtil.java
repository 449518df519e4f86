package unnamed;

/**
 * Fixed-point trigonometry on whole degrees: sin and cos return the value times 1024, and angles
 * grow counter-clockwise with y pointing up.
 */
public class MathUtil {
    private static final int[] SIN = new int[91];

    static {
        for (int d = 0; d <= 90; d++)
            SIN[d] = (int) (Math.sin(Math.toRadians(d)) * 1024 + 0.5);
    }

    public static int sin(int deg) {
        deg = ((deg % 360) + 360) % 360;
        if (deg <= 90)
            return SIN[deg];
        if (deg <= 180)
            return SIN[180 - deg];
        if (deg <= 270)
            return -SIN[deg - 180];
        return -SIN[360 - deg];
    }

    public static int cos(int deg) {
        return sin(deg + 90);
    }

    /**
     * The angle of the vector (dx, dy), 0 to 359, found as the whole degree whose sine and cosine
     * point closest to it.
     */
    public static int angleOf(int dx, int dy) {
        int best = 0;
        long bestDot = Long.MIN_VALUE;
        for (int d = 0; d < 360; d++) {
            long dot = (long) dx * cos(d) + (long) dy * sin(d);
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    /**
     * The straight-line distance, rounded down.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        long dx = x2 - x1;
        long dy = y2 - y1;
        return (int) Math.sqrt(dx * dx + dy * dy);
    }
}
