/*
 * Context-menu action that asks the user to confirm, then removes one template from the template
 * store by its id and has the host refresh so the list no longer shows it.
 */
package app.templates.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.templatestore.TemplateStore;

class DeleteTemplateAction implements ActionListener {
    final Component parent;
    final TemplateItem item;
    final TemplateListPanel panel;

    DeleteTemplateAction(TemplateListPanel panel, Component comp, TemplateItem item) {
        this.panel = panel;
        this.parent = comp;
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        this.confirmAndDelete();
    }

    private void confirmAndDelete() {
        final int choices = Dialogs.showConfirm(this.parent, LanguageManager.getInstance().translate("Are you sure you want to delete the template?"),
                LanguageManager.getInstance().translate("Delete Template"), JOptionPane.YES_NO_OPTION);
        // Only Yes deletes; any other answer or closing the dialog leaves the template in
        // place.
        if (choices == JOptionPane.YES_OPTION) {
            final TemplateStore store = TemplateStore.open(true);
            try {
                store.delete(this.item.getId());
                // The refresh runs inside the try, after the delete, so the list is rebuilt from
                // the changed store; the finally closes the store even if the delete or the
                // refresh throws.
                this.panel.host.refresh();
            } finally {
                store.close();
            }
        }
    }

}
