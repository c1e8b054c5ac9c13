/*
 * Enables the remember checkbox only while the default-path button is selected. It is registered
 * on both radio buttons, so selecting either one updates the checkbox.
 */
package apk.project;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

final class RememberEnableListener implements ItemListener {
    final JCheckBox rememberBox;
    final JRadioButton defaultPathButton;

    RememberEnableListener(JCheckBox jCheckBox, JRadioButton jRadioButton) {
        this.rememberBox = jCheckBox;
        this.defaultPathButton = jRadioButton;
    }

    @Override // java.awt.event.ItemListener
    public void itemStateChanged(ItemEvent itemEvent) {
        // Only the enabled state changes; the ticked state is left for confirm to handle.
        this.rememberBox.setEnabled(this.defaultPathButton.isSelected());
    }
}
