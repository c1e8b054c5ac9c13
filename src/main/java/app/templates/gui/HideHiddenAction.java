/*
 * Menu action that switches the panel back to listing only templates shown by default.
 */
package app.templates.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideHiddenAction implements ActionListener {
    final TemplateListPanel panel;

    HideHiddenAction(TemplateListPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        this.panel.setShowHidden(false);
    }

}
