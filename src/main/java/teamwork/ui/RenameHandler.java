/*
 * Action handler of a PreviewPanel that applies, renames or resets through a FileChangeNode, then
 * redisplays the item in its folder.
 */
package teamwork.ui;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.vcs.nodes.FileChangeNode;
import app.i18n.LanguageManager;
import app.model.ItemRef;
import app.model.ModelItem;
import app.project.Project2;

class RenameHandler implements ActionHandler {
    final ModelItem item;
    final FileChangeNode view;
    final ItemRef folder;
    final PreviewPanel owner;

    RenameHandler(PreviewPanel owner, FileChangeNode view, ModelItem item, ItemRef folder) {
        this.owner = owner;
        this.view = view;
        this.item = item;
        this.folder = folder;
    }

    /**
     * The view applies its change to the given project before the preview is redrawn.
     */
    public void apply(Project2 project) {
        this.view.apply(project);
        this.owner.showItem(this.item, this.folder);
    }

    /**
     * The parameter is reused for the dialog input and then for the view's reply; cancelling (null
     * input) ends here, a non-null reply is shown as a warning without redrawing, and a null reply
     * redraws the item. Returns null in every case.
     */
    public String getLabel(String label) {
        if ((label = Dialogs.showInput(this.owner, LanguageManager.getInstance().translate("Input a new name."))) != null) {
            if ((label = this.view.getLabel(label)) != null) {
                Dialogs.showMessage(this.owner, label, LanguageManager.getInstance().translate("Teamwork"), JOptionPane.WARNING_MESSAGE);
            } else {
                this.owner.showItem(this.item, this.folder);
            }
        }

        return null;
    }

    public void reset() {
        this.view.reset();
        this.owner.showItem(this.item, this.folder);
    }
}
