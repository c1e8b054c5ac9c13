/*
 * Searches the editor host for the search field's text and stores the result in the toolbar's
 * lastSearchFound. A miss shows "Phrase not found"; an empty field defers to updateFindNextStatus.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.i18n.LanguageManager;

class FindAction extends AbstractAction {
    final RichTextToolBar owner;

    FindAction(RichTextToolBar toolbar) {
        super();
        this.owner = toolbar;
    }

    public void actionPerformed(ActionEvent lActionEvent) {
        if (this.owner.searchField.hasText()) {
            boolean lFound = this.owner.editorHost.find(this.owner.searchField.getText());
            this.owner.lastSearchFound = lFound;
            if (!lFound) {
                this.owner.findStatusLabel.setText(LanguageManager.getInstance().translate("Phrase not found"));
            }

            // A successful search hides the label, which clears a message left over from an
            // earlier miss.
            this.owner.findStatusLabel.setVisible(!lFound);
        } else {
            this.owner.updateFindNextStatus();
        }

    }
}
