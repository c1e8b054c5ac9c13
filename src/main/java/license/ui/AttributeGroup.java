package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

/**
* Applies the check box state to the panel and mirrors it on the other check box.
*/
class AttributeGroup implements ActionListener {
    
    final JCheckBox showAllCheckBox;
    final LicenseKeyPanel panel;
    
    AttributeGroup(LicenseKeyPanel licensekeypanel, JCheckBox jcheckbox) {
        this.panel = licensekeypanel;
        this.showAllCheckBox = jcheckbox;
    }
    /**
     * Same mirroring as DialogRunner, applied to the show-all state.
     */
    public void actionPerformed(ActionEvent e) {
        boolean visible = ((AbstractButton)e.getSource()).isSelected();
        panel.setAllVisible(visible);
        showAllCheckBox.setSelected(visible);
    }
}
