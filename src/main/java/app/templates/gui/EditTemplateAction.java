/*
 * Menu action that opens its template writable in the panel's template dialog, refreshing the host
 * once the dialog closes.
 */
package app.templates.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditTemplateAction implements ActionListener {
    final TemplateItem item;
    final TemplateListPanel panel;

    EditTemplateAction(TemplateListPanel panel, TemplateItem item) {
        this.panel = panel;
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        this.panel.editTemplate(this.item);
    }

}
