/*
 * Menu action for non-editable items; it passes its item to the panel's viewTemplate to show the
 * template dialog read-only.
 */
package app.templates.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewTemplateItemAction implements ActionListener {
    final TemplateItem item;
    final TemplateListPanel panel;

    ViewTemplateItemAction(TemplateListPanel panel, TemplateItem item) {
        this.panel = panel;
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        this.panel.viewTemplate(this.item);
    }

}
