package app.command;

/** A panel whose rows a command's callback reloads, selecting again what was selected. */
public interface SelectionTarget {

    /** Reloads the rows and selects selection (the elements selected when the command began). */
    void setSelection(Object selection, boolean undone);
}
