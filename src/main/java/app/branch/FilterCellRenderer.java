/*
 * List renderer that shows string entries through the language manager's translation and leaves
 * the default renderer to draw them.
 */
package app.branch;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.LanguageManager;

class FilterCellRenderer extends DefaultListCellRenderer {
    final RevisionHistoryPanel owner;

    FilterCellRenderer(RevisionHistoryPanel panel) {
        owner = panel;
    }

    @Override
    public Component getListCellRendererComponent(JList list,
                                                  Object object,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {
        // Only strings are translated; other values reach the default renderer unchanged, which
        // shows their toString text.
        if (object instanceof String) {
            object = LanguageManager.getInstance().translate((String) object);
        }

        return super.getListCellRendererComponent(list, object, index, isSelected, cellHasFocus);
    }
}
