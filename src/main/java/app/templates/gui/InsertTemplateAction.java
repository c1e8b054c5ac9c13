/*
 * Menu action that puts the chosen template into the panel's document editor, passing the
 * template's lock flag, id and title with the host's current selection.
 */
package app.templates.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertTemplateAction implements ActionListener {
    final TemplateItem item;
    final TemplateListPanel panel;

    InsertTemplateAction(TemplateListPanel panel, TemplateItem item) {
        this.panel = panel;
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        // When the editor has a selection, the template replaces it; otherwise the template is
        // inserted.
        if (this.panel.editor.hasSelection()) {
            this.panel.editor.replaceSelection(
                    this.item.isLocked(),
                    this.item.getId(),
                    this.item.getTitle(),
                    this.panel.host.getSelection()
            );
        } else {
            this.panel.editor.insert(
                    this.item.isLocked(),
                    this.item.getId(),
                    this.item.getTitle(),
                    this.panel.host.getSelection()
            );
        }
    }

}
