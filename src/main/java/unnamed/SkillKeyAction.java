/*
 * Binds a skill to one quick slot on the current page and saves all quick slots straight away, so
 * the binding is written to the record store.
 */
package unnamed;

final class SkillKeyAction implements Action {
    private final int key;
    private final int skillIndex;
    private final boolean isOpen;

    SkillKeyAction(PlayerHolder panel, int key, int skillIndex, boolean isOpen) {
        this.key = key;
        this.skillIndex = skillIndex;
        this.isOpen = isOpen;
    }

    public final void run() {
        World.quickSlots[Options.quickSlotPage][key].setSkill(skillIndex, isOpen);
        RecordStorage.saveQuickSlots();
    }
}
