package app.diagram.link2;

/**
 * The owner of a button whose press runs an action outside the dialog
 * ({@link ExternalActionListener}).
 */
interface ExternalActionOwner {

    void runAction();

    static void runAction(ExternalActionOwner owner) {
        owner.runAction();
    }
}
