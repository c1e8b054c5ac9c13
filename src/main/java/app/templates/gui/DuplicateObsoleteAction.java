/*
 * Menu action that looks up obsolete templates for the panel's scope, first path and selection
 * root. If any are found it hands them to the panel's duplicate-obsolete flow; otherwise it tells
 * the user that none came from that path.
 */
package app.templates.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.obsolete.ObsoleteTemplateFinder;
import app.util.Logger;
import app.templatestore.TemplateRecord;

class DuplicateObsoleteAction implements ActionListener {
    final Component parent;
    final TemplateListPanel panel;

    DuplicateObsoleteAction(TemplateListPanel panel, Component comp) {
        this.panel = panel;
        this.parent = comp;
    }

    public void actionPerformed(ActionEvent e) {
        // Reads the first path only; the menu enables this entry only when scope and paths are set
        // and there is exactly one path.
        final String path = this.panel.paths[0];
        try {
            final ObsoleteTemplateFinder finder = new ObsoleteTemplateFinder(this.panel.scope, path, this.panel.host.getSelectionRoot());
            final TemplateRecord[] obsoletes = finder.templates;
            if (obsoletes != null && obsoletes.length != 0) {
                this.panel.duplicateObsolete(obsoletes, this.panel.scope, path);
            } else {
                Dialogs.showMessage(this.parent, LanguageManager.getInstance().formatOne("No obsolete templates from {0}", LanguageManager.getInstance().translate(path)));
            }
        } catch (Exception ex) {
            // A failure in the lookup or in the follow-on dialogs is only logged; the user sees no
            // message.
            Logger.error(ex);
        }
    }

}
