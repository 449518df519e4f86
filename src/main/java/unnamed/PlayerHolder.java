package unnamed;

import java.util.Vector;

/**
 * The player's tabbed panel.
 */
public class PlayerHolder extends Screen {
    private static PlayerHolder instance;
    /** Extra pet and shop stacks shown with their counts. */
    public Vector extraItems = new Vector();

    public static PlayerHolder getInstance() {
        if (instance == null)
            instance = new PlayerHolder();
        return instance;
    }
}
