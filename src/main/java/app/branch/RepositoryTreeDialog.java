/*
 * Import dialog over a ClearCase repository tree whose controller is an EditableTagTree.
 * nodeToPath reads the view path of a ViewPathElement. addListeners fetches the ClearCase VCS
 * instance that TagRenameCallback uses to create folders.
 */
package app.branch;

import clearcase.ClearCaseVcs;
import clearcase.ViewPathElement;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.midavex.RepositoryController;
import app.vcs.model.TagItem;

/**
 * Open a repository via a tree layout.
 */
public class RepositoryTreeDialog extends AbstractImportDialog {
    /**
     * Create a new browser dlg.
     */
    public RepositoryTreeDialog(ProjectContext branch, String buttonLabel, boolean newFolder) {
        super(branch, buttonLabel, newFolder);
    }

    @Override
    protected String nodeToPath(TagItem item) {
        return ((ViewPathElement) item).getViewPath().getPath();
    }

    final ClearCaseVcs addListeners() {
        ProjectFiles pf = new ProjectFiles(project);
        // The cast assumes ProjectFiles returns a ClearCaseVcs for type 4.
        return (ClearCaseVcs) pf.getVcsByType(4);
    }

    @Override
    protected RepositoryController createRepositoryModel() {
        return new EditableTagTree(this, project);
    }
}
