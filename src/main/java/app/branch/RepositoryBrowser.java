/*
 * AbstractImportDialog backed by the Subversion VCS, at index 1 of the project's ProjectFiles. It
 * creates remote folders on request. createProject records the created node in createdNode, which
 * RepositoryNodeActions clears before opening a folder dialog and reads after it returns.
 * ensureDirectory creates a folder only when it has no head revision.
 */
package app.branch;

import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.svn2.BranchNode;
import app.svn2.SvnLocation;
import app.svn2.SvnVcs;
import app.midavex.RepositoryController;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.vcs.model.TagItem;

public class RepositoryBrowser extends AbstractImportDialog {
    /**
     * Null until a createProject call succeeds; callers reset it before each dialog.
     */
    BranchNode createdNode;

    public RepositoryBrowser(ProjectContext project, String title, boolean projectMode) {
        super(project, title, projectMode);
    }

    @Override
    protected String nodeToPath(TagItem child) {
        BranchNode node = (BranchNode) child;
        SvnLocation loc = node.getLocation();
        return PathUtils.relativePath(loc.getRoot(), loc.getFullUrl());
    }

    @Override
    protected RepositoryController createRepositoryModel() {
        return new RepositoryNodeActions(this, project);
    }

    /**
     * Builds a new ProjectFiles on each call and casts its VCS at index 1 to SvnVcs.
     */
    final SvnVcs addListeners() {
        ProjectFiles data = new ProjectFiles(project);
        return (SvnVcs) data.getVcs(1);
    }

    /**
     * Returns null on success and an error text otherwise. For example, an existing "trunk" gives
     * "trunk" followed by the translated " already exist.".
     */
    final String createProject(String salt, String folder, String name, String desc) {
        SvnVcs vcs = addListeners();
        if (vcs.containsEntry(folder, name)) {
            return name + LanguageManager.getInstance().translate(" already exist.");
        }

        String newFolder = PathUtils.join(folder, name);
        // desc is passed as the message for the directory creation.
        boolean ok = vcs.getClient().makeDirectory(newFolder, desc);
        if (ok) {
            SvnLocation location = new SvnLocation(salt, folder, name);
            createdNode = new BranchNode(location);
            return null;
        }
        return "Fail.";
    }

    public void ensureDirectory(String folderUrl, String text) {
        SvnVcs vcs = addListeners();
        long rev = vcs.getHeadRevision(folderUrl);
        // A head revision of zero or less is taken to mean the folder does not exist; the result
        // of makeDirectory is not checked.
        if (rev <= 0) {
            vcs.getClient().makeDirectory(folderUrl, text);
        }
    }
}
