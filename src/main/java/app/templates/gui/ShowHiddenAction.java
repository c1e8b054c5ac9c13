/*
 * Menu action that switches the panel to list every template, including those not shown by
 * default.
 */
package app.templates.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowHiddenAction implements ActionListener {
    final TemplateListPanel panel;

    ShowHiddenAction(TemplateListPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        this.panel.setShowHidden(true);
    }

}
