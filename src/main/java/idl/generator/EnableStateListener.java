/*
 * Re-runs the options panel's enable logic each time the attached control fires. In this panel
 * that control is the unnamed-attribute check box.
 */
package idl.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableStateListener implements ActionListener {

    final IdlOptionsPanel panel;


    EnableStateListener(IdlOptionsPanel panel) {
        this.panel = panel;
    }


    public void actionPerformed(ActionEvent ae) {
        this.panel.updateEnabledState();
    }


}
