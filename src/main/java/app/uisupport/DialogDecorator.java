package app.uisupport;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog;

/**
 * Finishes a dialog once its window shows: Enter presses its OK button.
 */
public final class DialogDecorator {

    private DialogDecorator() {
    }

    public static void decorate(BaseDialog dialog) {
        JRootPane root = SwingUtilities.getRootPane(dialog);
        if (root != null) {
            root.setDefaultButton(dialog.getOkButton());
        }
    }
}
