/*
 * Inserts a table in one of two ways. Outside restricted mode, a modal dialog returns the size and
 * the table is inserted at once. In restricted mode, a grid popup opens under the table button;
 * InsertTableSizeListener does the insertion and InsertTableMenuListener restores focus
 * afterwards.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import app.classifier.ui.TableSizeDialog;
import app.classifier.ui.TableSizePopup;
import app.config.ModeUtil;
import app.i18n.LanguageManager;
import app.util.Logger;

class InsertTableAction extends AbstractAction {
    final RichTextToolBar owner;

    public InsertTableAction(RichTextToolBar toolbar) {
        super(LanguageManager.getInstance().translate("Insert Table"), RichTextToolBar.HORIZONTAL_RULE_ICON);
        this.owner = toolbar;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        if (!ModeUtil.isRestricted()) {
            TableSizeDialog lTableSizeDialog = new TableSizeDialog();
            int[] lSize = lTableSizeDialog.showDialog(SwingUtilities.getRoot(this.owner.editorHost));
            // Focus returns before the null check, so cancelling the dialog also puts focus back
            // in the editor.
            this.owner.editorHost.getEditorPane().requestFocus();
            // A null result means no size was chosen, so nothing is inserted.
            if (lSize == null) {
                return;
            }

            try {
                // Element 0 goes in the first insertTable slot, which InsertTableSizeListener
                // fills with rows. Failures are logged, not rethrown.
                this.owner.editorHost.insertTable(lSize[0], lSize[1]);
            } catch (Exception lException) {
                Logger.error(lException);
            }
        } else {
            TableSizePopup lTableSizePopup = new TableSizePopup();
            // The toolbar configures the popup before it is shown.
            this.owner.configurePopup(lTableSizePopup);
            // Offsets 0 and the button's height place the popup just below the table button.
            lTableSizePopup.showRelativeTo(this.owner, this.owner.tableButton, 0, this.owner.tableButton.getHeight(), new InsertTableSizeListener(this));
            lTableSizePopup.addPopupMenuListener(new InsertTableMenuListener(this));
        }

    }
}
