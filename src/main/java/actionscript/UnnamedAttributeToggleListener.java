/*
 * Runs the options panel's updateEnablement each time the unnamed-attribute check box is clicked,
 * so the field and the Classname button follow it.
 */
package actionscript;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnnamedAttributeToggleListener implements ActionListener {
    final ActionScriptOptionsPanel owner;

    UnnamedAttributeToggleListener(ActionScriptOptionsPanel panel) {

        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.updateEnablement();
    }
}
