package app.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.LanguageManager;

/**
 * Shows the untranslated labels that option combo boxes hold in the user's language; the combo
 * keeps the untranslated value, so settings are stored and looked up by it.
 */
public class LayoutComboRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        if (value instanceof String) {
            value = LanguageManager.getInstance().translate((String) value);
        }
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
}
