/*
 * Opens the given ConfigDialog when run, so opening can be handed to Display.syncExec.
 */
package app.workspace3;

import app.diagram.editor.ConfigDialog;

final class OpenDialogRunnable implements Runnable {
    final ConfigDialog dialog;

    OpenDialogRunnable(ConfigDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.open();
    }
}
