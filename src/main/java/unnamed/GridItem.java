package unnamed;

/**
 * One cell of an item grid: the id of the item in it.
 */
public class GridItem {
    public short itemId;
}
