/*
 * Sets the import dialog's mode to 12 when the second option button is selected, so getTargetPath
 * returns the external directory.
 */
package apk.project;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DefaultPathModeListener implements ChangeListener {
    final ImportProjectDialog owner;

    DefaultPathModeListener(ImportProjectDialog dialog) {
        this.owner = dialog;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        // Change events also arrive for rollover and press, so only the selected state changes the
        // mode.
        if (((AbstractButton) changeEvent.getSource()).isSelected()) {
            this.owner.mode = 12;
        }
    }
}
