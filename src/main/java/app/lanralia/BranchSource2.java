package app.lanralia;

import cvs.entry.FileEntry;
import ui.midavex.CvsFolderNode;
import ui.midavex.RepositoryContext;
import cvs.ui.RepoNode;

/**
 * Supplies the tree, branches and deletion for RemoveBranchDialog. A null from getBranch disables
 * OK. canDelete is asked on every selection change and again just before deleting.
 */
public interface BranchSource2 {
    /**
     * Get the context the repository tree is built from.
     *
     * @return - base repository tree to find nodes in.
     */
    RepositoryContext getTree();

    /**
     * Get a branch described by this folder node.
     *
     * @param folder - the folder to get the branch of.
     * @return - the branch of the folder.
     */
    FileEntry getBranch(CvsFolderNode folder);

    /**
     * Check if this branch can be deleted
     * @param branch - the branch to delete.
     * @return - true iff this branch can be deleted
     */
    boolean canDelete(FileEntry branch);

    /**
     * Delete the branch.
     * 
     * @param branch - the branch to delete.
     * @return - true iff the branch was deleted.
     */
    boolean deleteBranch(FileEntry branch);

    /**
     * Get the branch nodes for the tree to show.
     *
     * @return - array of branches for tree to show, may be null.
     */
    RepoNode[] getNodes();
}
