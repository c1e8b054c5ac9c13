/*
 * Menu action that opens the template manager for the host's selection root and the panel's scope,
 * with an owner and template id to start from.
 */
package app.templates.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.templateui.TemplateManager;

class ManageTemplatesAction implements ActionListener {
    final Component parent;
    final TemplateItem item;
    final TemplateListPanel panel;

    ManageTemplatesAction(TemplateListPanel panel, Component comp, TemplateItem item) {
        this.panel = panel;
        this.parent = comp;
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        String dbOwner = null;
        String[] paths = this.panel.paths;
        // The owner is passed only when exactly one path is set; with null, none or several paths
        // the manager gets null. The id is null when no item was selected.
        if (paths != null && paths.length == 1) {
            dbOwner = paths[0];
        }
        TemplateManager.showManager(this.panel.host.getSelectionRoot(),
                this.parent, this.panel.scope, dbOwner, this.item == null ? null : this.item.getId());
    }

}
