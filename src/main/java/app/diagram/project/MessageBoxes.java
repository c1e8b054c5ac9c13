package app.diagram.project;

/**
 * Methods to show common message boxes.
 */
public interface MessageBoxes {
    /** Return value for YES */
    int YES      = 0;
    /** Return value for NO */
    int NO       = 2;
    /** Return value for CANCEL */
    int CANCEL   = 3;
    /** Return value for OK */
    int OK       = 4;

    /**
     * Result codes separate from the button values above.
     */
    int CONFIRMED = 100;
    int DISMISSED = 101;
    int REPLACED  = 102;
    int SKIPPED   = 103;


    /**
     * Shows a message box.
     *
     * @param title       the dialog title
     * @param message     the message
     * @param buttons     the button combination, e.g. MessageBoxes.YES | MessageBoxes.NO
     * @param buttonIndex the button index
     * @return            the result value
     */
    int showInfo(String title, String message, int buttons, int buttonIndex);
    int showWarning(String title, String message, int buttons, int buttonIndex);
    int showQuestion(String title, String message, int buttons, int buttonIndex);
    int showError(String title, String message, int buttons, int buttonIndex);


    /**
     * Returns a filtered version of the given names.
     */
    String[] filterNames(String[] names);

}
