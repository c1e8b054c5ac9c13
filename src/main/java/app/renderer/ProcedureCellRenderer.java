package app.renderer;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.garnelix.Procedure;

/**
 * Draws a procedure by its name, enabled as the list's reorder panel is.
 */
public class ProcedureCellRenderer extends DefaultListCellRenderer {
    private final ListCellHelper helper;

    public ProcedureCellRenderer(ListCellHelper helper) {
        this.helper = helper;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        Component comp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof Procedure) {
            setText(((Procedure) value).getName());
        }
        comp.setEnabled(helper.isEnabled());
        return comp;
    }
}
