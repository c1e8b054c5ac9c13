package app.branch;

import vcs.perforce.FolderItem;
import teamwork.update.ProjectContext;
import app.vcs.model.TagItem;

/**
 * Tree dialog for folder items.
 */
public class ResourceDialog extends AbstractImportDialog {
    /**
     * Create a new resource dlg.
     */
    public ResourceDialog(ProjectContext branch, String buttonLabel, boolean newFolder) {
        super(branch, buttonLabel, newFolder);
    }

    /**
     * Nodes must be perforce FolderItem instances; their full location path is used.
     */
    @Override
    protected String nodeToPath(TagItem node) {
        return ((FolderItem) node).getLocation().getFullPath();
    }
}
