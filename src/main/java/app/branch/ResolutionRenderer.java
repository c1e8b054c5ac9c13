/*
 * Renders remote items in the resolution combo box through the dialog's getDisplayName, which
 * subclasses can override. The marker entries and other values fall through to the default
 * renderer, which shows their toString text.
 */
package app.branch;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.vcs.model.RemoteItem;

class ResolutionRenderer extends DefaultListCellRenderer {
    ResolutionRenderer(ResolutionComboBox comboBox, DependencyResolveDialog owner) {
        super();
        this.comboBox = comboBox;
        this.owner = owner;
    }
    
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        if (value instanceof RemoteItem) {
            value = comboBox.owner.getDisplayName((RemoteItem) value);
        }
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }

    final DependencyResolveDialog owner;
    final ResolutionComboBox comboBox;
}
