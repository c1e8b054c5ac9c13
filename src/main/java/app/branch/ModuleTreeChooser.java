/*
 * Tree controller for the create module dialog that turns a selection into a newly created module.
 * resolveItem and findItem both route to createModuleItem. That method clears the dialog's created
 * field, shows the new remote folder dialog with a ModuleCreateCallback and returns whatever the
 * callback stored.
 */
package app.branch;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import app.cvs.ConnectedItem;
import app.cvs.CvsRoot;
import app.cvs.FileItem;
import app.cvs.ModuleLocation;
import teamwork.update.ProjectContext;
import app.midavex.MidaVex;
import app.vcs.model.NameMatcher;
import app.vcs.model.TagItem;

class ModuleTreeChooser extends RepositoryTreeHandler {
    final CreateModuleDialog owner;

    /**
     * Create connected controller.
     *
     * @param dialog owning dialog.
     * @param branch project context.
     */
    public ModuleTreeChooser(CreateModuleDialog dialog, ProjectContext branch) {
        super(dialog, branch);
        this.owner = dialog;
    }

    public TagItem createModuleItem(CvsRoot root, String parentPath) {
        // Cleared first, so a cancelled or failed creation returns null instead of an earlier
        // module.
        owner.created = null;

        // request a new module name.
        RemoteFolderSource callback = new ModuleCreateCallback(this, root, parentPath);

        // show remote folder dlg
        NewRemoteFolderDialog.show(SwingUtilities.getRoot(owner), callback);

        // new item is assigned by the callback
        return owner.created;
    }

    @Override
    public TagItem resolveItem(TagItem item) {
        FileItem item2 = (FileItem) item;
        ModuleLocation location = item2.getLocation();
        // A selected module becomes the parent, so the new module is created under its full path.
        return createModuleItem(location.getRepository(), location.getFullPath());
    }

    @Override
    public TagItem findItem(NameMatcher root) {
        ConnectedItem item = (ConnectedItem) root;
        // For a connection root the parent is null, which createModule treats as top level and
        // uses the short name alone.
        return createModuleItem(item.getConnection(), null);
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public Action[] getActions(MidaVex tree, boolean popup) {
        return null;
    }
}
