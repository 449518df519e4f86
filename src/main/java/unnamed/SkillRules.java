package unnamed;

/**
 * The level a player needs before a skill takes its next point.
 */
public class SkillRules {
    /**
     * Each skill opens two levels after the one before it, and each point it already has asks
     * five more: skill 3 at level 2 needs 1 + 6 + 10 = 17.
     */
    public static int requiredLevel(int skill, int skillLevel) {
        return 1 + skill * 2 + skillLevel * 5;
    }
}
