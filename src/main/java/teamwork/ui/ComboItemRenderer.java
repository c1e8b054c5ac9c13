/*
 * Renders connection pages in the combo by their title instead of their default string form; any
 * other value goes to the standard list renderer unchanged.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * A renderer for the page selection combo
 */
class ComboItemRenderer extends DefaultListCellRenderer {
    final LoginDialog window;
    final ProjectComboBox2 combo;

    ComboItemRenderer(ProjectComboBox2 box, LoginDialog loginDialog) {
        combo = box;
        window = loginDialog;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        // Only the displayed value is replaced; the model still holds the page object, so the
        // combo's selection is the page itself.
        Object newValue = value;
        if (value instanceof ConnectionPage) {
            newValue = ((ConnectionPage) value).getTitle();
        }
        return super.getListCellRendererComponent(list, newValue, index, isSelected, cellHasFocus);
    }
}
