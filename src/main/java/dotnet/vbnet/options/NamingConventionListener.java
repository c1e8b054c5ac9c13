/*
 * Disables AttributeOptionsPanel's attribute and parameter prefix fields while its
 * naming-convention checkbox is selected, re-enabling them when cleared, by reading the checkbox
 * rather than the event.
 */
package dotnet.vbnet.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class NamingConventionListener implements ItemListener {
    final AttributeOptionsPanel panel;

    NamingConventionListener(AttributeOptionsPanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        this.panel.attributePrefixField.setEnabled(!this.panel.followMsNamingCheck.isSelected());
        this.panel.parameterPrefixField.setEnabled(!this.panel.followMsNamingCheck.isSelected());
    }
}
