/*
 * Renders list cells for a scope chooser: model elements show their nickname and icon, while the
 * Integer codes 1 and 2 show the translated labels "Project" and "Within Model or Package...".
 */
package app.search;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.model.ModelElement4;

public class ListItemRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList listBox, Object value,
            int index, boolean selected, boolean infocus) {
        // The default renderer sets colors, selection state and toString text first; the branches
        // below only replace text and icon.
        Component component = super.getListCellRendererComponent(listBox, value,
                index, selected, infocus);
        if (component instanceof JLabel) {
            JLabel label = (JLabel) component;
            if (value instanceof ModelElement4) {
                ModelElement4 element = (ModelElement4) value;
                label.setText(element.getNickname());
                label.setIcon(IconProvider.getInstance().getIcon(element));
            } else if (value instanceof Integer) {
                switch (((Integer) value).intValue()) {
                case 1:
                    label.setText(LanguageManager.getInstance().translate("Project"));
                    break;
                case 2:
                    label.setText(LanguageManager.getInstance().translate("Within Model or Package..."));
                    break;
                // Any other Integer keeps the default toString text, so 3 would show as "3".
                default:
                    break;
                }
            }
        }
        return component;
    }
}
