package app.license.ui;

/**
 * A button a licence page asks the licence dialog for: its id (the dialog keeps one Swing button
 * an id, across pages), its label, what a click runs, and whether it is one of the buttons that
 * leave the page (back, cancel, close), which the dialog sets on the left.
 */
public class DialogButton {

    private final int id;
    private final String label;
    private final Runnable action;
    private final boolean closeOnClick;

    public DialogButton(int id, String label, Runnable action, boolean closeOnClick) {
        this.id = id;
        this.label = label;
        this.action = action;
        this.closeOnClick = closeOnClick;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Runnable getAction() {
        return action;
    }

    public boolean isCloseOnClick() {
        return closeOnClick;
    }
}
