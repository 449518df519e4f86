package unnamed;

/**
 * A command run when the user picks a menu item, answers a dialog or when a call completes.
 */
public interface Action {
    void run();
}
