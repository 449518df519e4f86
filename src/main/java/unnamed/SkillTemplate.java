package unnamed;

/**
 * A skill sold in a store, known by its id.
 */
public class SkillTemplate {
    public short id;
}
