/*
 * Action handler of a PreviewPanel that renames, applies or resets through a FileChangeNode and
 * then shows the item again in its folder.
 */
package teamwork.ui;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.vcs.nodes.FileChangeNode;
import app.i18n.LanguageManager;
import app.model.ItemRef;
import app.model.ModelItem;
import app.project.Project2;

/* package */ class RenameCommand implements ActionHandler {
    final ModelItem item;
    final FileChangeNode view;
    final ItemRef folder;
    final PreviewPanel owner;

    RenameCommand(PreviewPanel owner, FileChangeNode view, ModelItem item, ItemRef folder) {
        this.owner = owner;
        this.view = view;
        this.item = item;
        this.folder = folder;
    }

    /**
     * A cancelled dialog (null name) does nothing. The text argument is ignored and overwritten by
     * the view's reply: a non-null reply is shown as a warning and the preview is left as it is,
     * while null redraws the item. Returns null in every case.
     */
    public String getLabel(String text) {
        String name = Dialogs.showInput(this.owner, LanguageManager.getInstance().translate("Input a new name."));
        
        if (name != null) {
            if ((text = this.view.getLabel(name)) != null) {
                Dialogs.showMessage(this.owner, text, LanguageManager.getInstance().translate("Teamwork"), JOptionPane.WARNING_MESSAGE);
            } else {
                this.owner.showItem(this.item, this.folder);
            }
        }

        return null;
    }

    /**
     * Both reset and apply let the view change first and redraw after, so the preview shows the
     * state after the change.
     */
    public void reset() {
        this.view.reset();
        this.owner.showItem(this.item, this.folder);
    }

    public void apply(Project2 project) {
        this.view.apply(project);
        this.owner.showItem(this.item, this.folder);
    }
}
