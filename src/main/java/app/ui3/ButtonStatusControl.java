/*
 * Adapts a Swing button to StatusControl, so the disk-space check can enable or disable it and set
 * its tooltip through the interface.
 */
package app.ui3;

import javax.swing.AbstractButton;

public class ButtonStatusControl implements StatusControl {
    private final AbstractButton control;

    public ButtonStatusControl(AbstractButton b) {
        control = b;
    }

    public void setEnabled(boolean enable) {
        control.setEnabled(enable);
    }

    public void setToolTipText2(String tooltip) {
        control.setToolTipText(tooltip);
    }
}
