package unnamed;

/**
 * The map the player is on.
 */
public class GameMap {
    public static int mapId;
}
