/*
 * Swing action that closes the dialog window given at construction; PreviewMouseListener2 binds it
 * to the Escape key of the preview dialog.
 */
package app.die;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.dialog.DialogWindow;

class CloseAction extends AbstractAction {
    final PreviewMouseListener2 listener;
    final DialogWindow dialog;

    CloseAction(PreviewMouseListener2 listener, DialogWindow window) {
        this.listener = listener;
        this.dialog = window;
    }

    public void actionPerformed(ActionEvent evt) {
        this.dialog.close();
    }
}
