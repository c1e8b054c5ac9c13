/*
 * Menu action for non-editable items; it passes its item to the panel's duplicateTemplate, the
 * same flow as the editable case.
 */
package app.templates.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DuplicateTemplateItemAction implements ActionListener {
    final TemplateItem item;
    final TemplateListPanel panel;

    DuplicateTemplateItemAction(TemplateListPanel panel, TemplateItem item) {
        this.panel = panel;
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        this.panel.duplicateTemplate(this.item);
    }

}
