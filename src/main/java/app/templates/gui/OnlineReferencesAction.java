/*
 * Menu action that asks the panel to open the online template documentation in a browser.
 */
package app.templates.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OnlineReferencesAction implements ActionListener {
    final TemplateListPanel panel;

    OnlineReferencesAction(TemplateListPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        this.panel.openOnlineDocs();
    }

}
