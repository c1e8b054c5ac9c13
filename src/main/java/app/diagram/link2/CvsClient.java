package app.diagram.link2;

/**
 * The owner of a button whose press runs an action outside the dialog
 * ({@link ExternalActionListener}).
 */
interface CvsClient {

    void runAction();

    static void runAction(CvsClient owner) {
        owner.runAction();
    }
}
