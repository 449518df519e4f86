package unnamed;

/**
 * Number text and random ranges.
 */
public class NumberFormatter {
    /**
     * Groups thousands with dots: 1234567 gives "1.234.567".
     */
    public static String format(long value) {
        String digits = String.valueOf(Math.abs(value));
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0)
                sb.append('.');
            sb.append(digits.charAt(i));
        }
        return (value < 0 ? "-" : "") + sb.toString();
    }

    /**
     * A random whole number from low to high, both included.
     */
    public static int randomBetween(int low, int high) {
        return low + GameData.random(high - low + 1);
    }
}
