/*
 * Menu action for editable items when editing is not allowed; it opens its template read-only
 * through the panel's viewTemplate.
 */
package app.templates.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewTemplateAction implements ActionListener {
    final TemplateItem item;
    final TemplateListPanel panel;

    ViewTemplateAction(TemplateListPanel panel, TemplateItem item) {
        this.panel = panel;
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        this.panel.viewTemplate(this.item);
    }

}
