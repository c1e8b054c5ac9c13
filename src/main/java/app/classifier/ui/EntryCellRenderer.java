/*
 * Renders entries of the chooser's combo list: create entries (NewItemHolder) get a border and a
 * translated "Create ..." caption, the unspecified text is shown as is, and every other value uses
 * the inherited text. Each JLabel result is then styled by CellStyler for its row index and
 * selection.
 */
package app.classifier.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;

import app.i18n.LanguageManager;
import app.tree.CellStyler;
import app.project.IconProvider;

class EntryCellRenderer extends ElementCellRenderer {
    EntryCellRenderer(ElementChooser el) {
        super();
        owner = el;
    }
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component rendererComponent = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (rendererComponent instanceof JLabel) {
            JLabel label = (JLabel)rendererComponent;
            if (value instanceof NewItemHolder)
                label.setBorder(CellStyler.border);
            
            CellStyler.style((JLabel)rendererComponent, ui, index, isSelected);
        }
        return rendererComponent;
    }
    @Override
    protected String getDisplayText(Object value) {
        String text = null;
        if (value instanceof NewItemHolder) {
            LanguageManager mgr = LanguageManager.getInstance();
            IconProvider prov = IconProvider.getInstance();
            String iconName = prov.getDisplayName(((NewItemHolder)value).getName(), true);
            // The icon display name is translated before it goes into the "Create {0}..." pattern,
            // whereas ModelCellRenderer formats the untranslated name.
            text = mgr.formatOne("Create {0}...", mgr.translate(iconName));
        } else if (value == "<Unspecified>")
        {
            text = (String)value;
        }
        else
            text = super.getDisplayText(value);
        return text;
    }

    final ElementChooser owner;
}
