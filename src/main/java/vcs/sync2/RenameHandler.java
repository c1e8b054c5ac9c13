/*
 * Renames a project tree item's local file on disk and then updates the model. rename rejects a
 * name that is null, matches the current name ignoring case, is invalid, or is already used by a
 * sibling tree item or a file in the same folder. Only after the disk rename succeeds does it set
 * the new name and a conflict resolution of 3. When a remote version exists, it also adds an 'R'
 * action holding the old name. markModified and markUnmodified set resolutions 1 and 2.
 */
package vcs.sync2;

import java.io.File;

import app.sync2.FileOperations;
import app.ui.ItemPersistence;
import app.bug.ConflictResolution;
import app.bug.FileAction;
import app.bug.FileNode;
import app.bug.TreeItem;
import app.bug.TreeView;

public class RenameHandler implements ItemPersistence {

    private final TreeItem project;

    public RenameHandler(final TreeItem aProject) {
        this.project = aProject;
    }

    public void markModified() {
        this.project.setConflictSolution(new ConflictResolution(1));
    }

    public void markUnmodified() {
        this.project.setConflictSolution(new ConflictResolution(2));
    }

    /**
     * Renames the local file of the project.
     *
     * @return an error message, or null when renamed
     */
    public String rename(final String aNewName) {
        // The comparison ignores case, so a case-only rename such as "plan" to "Plan" is rejected
        // here as a duplicate.
        if (aNewName == null || aNewName.equalsIgnoreCase(this.project.getLocalName())) {
            return "Duplicate name.";
        }
        if (!FileOperations.isValidFileName(aNewName)) {
            return FileOperations.INVALID_NAME_MESSAGE;
        }
        // Sibling tree items are checked by local name first; the folder on disk is checked next,
        // which also catches files that have no tree item.
        if (containsName(this.project.getParent(), aNewName)) {
            return "Duplicate name.";
        }
        if (hasFileNamed(this.project.getLocalVersion(), aNewName)) {
            return "Duplicate name.";
        }
        String lOriginalName = this.project.getLocalName();
        File lFile = new File(this.project.getLocalVersion().getPath());
        File lNewFile = new File(lFile.getParentFile(), aNewName);
        // The model is updated only when the disk rename succeeds.
        if (!lFile.renameTo(lNewFile)) {
            return "Rename failed.";
        }
        this.project.setLocalName(aNewName);
        this.project.getLocalVersion().setName(aNewName);
        this.project.setConflictSolution(new ConflictResolution(3));
        // An existing 'R' action is kept, so after two renames the action still holds the name
        // from before the first one.
        if (this.project.getRemoteVersion() != null
                && !this.project.getLocalVersion().hasAction('R')) {
            FileAction lRemovedInRemote = new FileAction('R');
            lRemovedInRemote.setOriginalName(lOriginalName);
            this.project.getLocalVersion().addAction(lRemovedInRemote);
        }
        return null;
    }

    public boolean isNotCheckedOut() {
        // Both status checks compare against 1, so isNotCheckedOut is the exact negation of
        // isCheckedOut.
        return this.project.getSource().getStatus() != 1;
    }

    public boolean isCheckedOut() {
        return this.project.getSource().getStatus() == 1;
    }

    /**
     * Checks whether a file beside the given node has the name, ignoring case.
     */
    private boolean hasFileNamed(final FileNode aParent, final String aNewName) {
        if (aParent != null) {
            String lParentPath = aParent.getPath();
            // The node's path is the file itself, so getParentFile gives the folder holding it,
            // and the scan includes the file's own name. A null listing, for a missing or
            // unreadable folder, counts as no match.
            File[] lChildren = new File(lParentPath).getParentFile().listFiles();
            if (lChildren != null) {
                int lChildrenSize = lChildren.length;
                for (int i = 0; i < lChildrenSize; i++) {
                    File lChild = lChildren[i];
                    if (lChild.getName().equalsIgnoreCase(aNewName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean containsName(final TreeView aParent, final String aNewName) {
        TreeItem[] lChildren = aParent.getChildren();
        if (lChildren != null) {
            int lChildrenSize = lChildren.length;
            for (int i = 0; i < lChildrenSize; i++) {
                TreeItem lChild = lChildren[i];
                if (aNewName.equalsIgnoreCase(lChild.getLocalName())) {
                    return true;
                }
            }
        }
        return false;
    }

}
