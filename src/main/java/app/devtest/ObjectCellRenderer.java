/*
 * List renderer that shows a ValueHolder through its display value instead of the holder itself;
 * any other value, and the selection and focus styling, are left to DefaultListCellRenderer.
 */
package app.devtest;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.undo.ValueHolder;

class ObjectCellRenderer extends DefaultListCellRenderer {
    ObjectCellRenderer( AltaLixAction2 owner ) {
        this.owner = owner;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        if (value instanceof ValueHolder) {
            value = ((ValueHolder)value).getDisplayValue();
        }
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }

    final AltaLixAction2 owner;
}
