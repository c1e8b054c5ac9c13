/*
 * On each action event, locks the window when it is not dirty and unlocks it when it is.
 */
package app.diagram11;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleAction extends AbstractAction {
    final MainWindow frame;

    ToggleAction(MainWindow frame2) {
        this.frame = frame2;
    }

    public void actionPerformed(ActionEvent e) {
        this.frame.setLocked(!this.frame.isDirty());
    }
}
