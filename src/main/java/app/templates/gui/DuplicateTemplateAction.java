/*
 * Menu action for editable items that passes its item to the panel's duplicateTemplate, which
 * copies it under a new unique name.
 */
package app.templates.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DuplicateTemplateAction implements ActionListener {
    final TemplateItem item;
    final TemplateListPanel panel;

    DuplicateTemplateAction(TemplateListPanel panel, TemplateItem item) {
        this.panel = panel;
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        this.panel.duplicateTemplate(this.item);
    }

}
