package app2.dialogs;

/**
 * A panel that a DialogWindow shows as its content (a confirmation, a picker), which the window
 * lays out and closes with its buttons.
 */
public interface DialogContent {
}
