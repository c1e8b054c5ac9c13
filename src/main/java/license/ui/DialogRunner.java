package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

/**
* Applies the check box state to the panel and mirrors it on the other check box.
*/
class DialogRunner implements ActionListener {
    
    final JCheckBox showExpiredTimedCheckBox;
    final LicenseKeyPanel panel;
    
    DialogRunner(LicenseKeyPanel licensekeypanel,JCheckBox jcheckbox) {
        this.panel = licensekeypanel;
        this.showExpiredTimedCheckBox = jcheckbox;
    }

    /**
     * Whichever box fired sets the panel state, and the other box is set to match so both show the
     * same value.
     */
    public void actionPerformed(ActionEvent e) {
    	boolean visible = ((AbstractButton)e.getSource()).isSelected();
    	panel.setExpiredVisible(visible);
    	showExpiredTimedCheckBox.setSelected(visible);
    }
}
