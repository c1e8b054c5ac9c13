/*
 * Renders each template list cell as a label with the item's icon and title, bold for recommended
 * items and plain otherwise, adding a translated legacy suffix to legacy items.
 */
package app.templates.gui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

import app.i18n.Translator;

class TemplateCellRenderer
        extends DefaultListCellRenderer {
    final TemplateListPanel panel;

    public TemplateCellRenderer(TemplateListPanel panel) {
        super();
        this.panel = panel;
        return;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasCursor) {
        final Component component = super.getListCellRendererComponent(list, value, index, isSelected, hasCursor);
        // Only label components are restyled; the value is cast to TemplateItem, so the list model
        // must hold only TemplateItem entries.
        if (component instanceof JLabel) {
            final TemplateItem item = (TemplateItem) value;
            final JLabel label = (JLabel) component;
            String titlePrefix = item.getTitle();
            Icon icon = item.getIcon();
            // Recommended templates are shown in bold.
            if (item.isRecommended()) {
                // Deriving from the label's current font keeps its family and size and changes
                // only the style.
                label.setFont(label.getFont().deriveFont(Font.BOLD));
            } else {
                label.setFont(label.getFont().deriveFont(Font.PLAIN));
            }
            // Example: a legacy item titled Report shows as "Report (Legacy)", with the word in
            // brackets translated.
            label.setText(titlePrefix + (item.isLegacy() ? " " + Translator.translate("(Legacy)") : ""));
            label.setIcon(icon);
        }
        return component;
    }

}
