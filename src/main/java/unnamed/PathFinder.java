package unnamed;

/**
 * Placeholder type of GameState.spawner, which no code reads or sets.
 */
public class PathFinder {
}
