/*
 * Keeps NamespaceOptionsPanel's root-namespace field enabled only while its generate-global
 * checkbox is selected, reading the checkbox on each item event.
 */
package dotnet.vbnet.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GlobalNamespaceListener implements ItemListener {
    final NamespaceOptionsPanel panel;

    GlobalNamespaceListener(NamespaceOptionsPanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        this.panel.rootNamespaceField.setEnabled(this.panel.generateGlobalCheck.isSelected());
    }
}
