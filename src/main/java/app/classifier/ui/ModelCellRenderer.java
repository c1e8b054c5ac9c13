/*
 * Renders the picker's combo list: NameItem create entries get a border and a "Create {0}..."
 * caption built from the type's icon display name, the shared unspecified marker shows its own
 * text, and other values use the inherited text. Every JLabel result is then styled by CellStyler
 * for its row index and selection.
 */
package app.classifier.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;

import app.i18n.LanguageManager;
import app.tree.CellStyler;
import app.project.IconProvider;

class ModelCellRenderer extends ElementCellRenderer
{
    ModelCellRenderer(ModelPickerPanel mp)
    {
        super();
        owner = mp;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        Component comp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if(comp instanceof JLabel)
        {
            JLabel label = (JLabel)comp;
            if(value instanceof NameItem)
                label.setBorder(CellStyler.border);
            CellStyler.style(label, ui, index, isSelected);
        }
        return comp;
    }

    @Override
    protected String getDisplayText(Object obj)
    {
        String s = null;
        // NameItem.toString returns an empty string, so this caption is the only visible text for
        // create entries.
        if(obj instanceof NameItem)
        {
            LanguageManager languagemanager = LanguageManager.getInstance();
            IconProvider iconprovider = IconProvider.getInstance();
            String s1 = iconprovider.getDisplayName(((NameItem)obj).getName(), true);
            // The display name goes into the pattern untranslated.
            s = languagemanager.formatOne("Create {0}...", s1);
        } else
        if(obj == ModelPickerPanel.UNSPECIFIED)
            s = obj.toString();
        else
            s = super.getDisplayText(obj);
        return s;
    }

    final ModelPickerPanel owner;
}
