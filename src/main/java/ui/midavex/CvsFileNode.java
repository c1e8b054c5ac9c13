/*
 * Tree node for a repository entry under a repository root. When checkPaths reports the entry as a
 * folder, it behaves like CvsFolderNode and its children are further CvsFileNodes. Otherwise it is
 * treated as a file that is never a leaf. Its children then come from the PerforceTreeProvider:
 * tag names when the provider is enabled, branch names otherwise.
 */
package ui.midavex;

import app.checkin.serial.NamedItem;
import cvs.ui.PerforceTreeProvider;
import app.util.Logger;

public class CvsFileNode extends CvsFolderNode {

    public CvsFileNode(NamedItem repository, String parentPath, String fileName, RepositoryContext filter) {
        super(repository, parentPath, fileName, filter);
    }

    /**
     * Inverts the folder rule: a non-folder entry reports itself as expandable so that its tags or
     * branches can be listed.
     */
    public boolean isLeaf() {
        if ( !isDirectory() ) {
            return false;
        }
        return super.isLeaf();
    }

    protected String[] loadChildNames(boolean force) {
        if ( !isDirectory() ) {
            String[] names;

            // Requires the filter to be a PerforceTreeProvider, since it is cast without a check.
            PerforceTreeProvider pf = (PerforceTreeProvider) getFilter();
            if (pf.isEnabled()) {
                names = pf.listTags(getLocation(), getFullPath(), force);
            } else {
                names = pf.listBranches(getLocation(), getFullPath(), force);
            }
            // A null listing becomes an empty array, so the node shows no children.
            if (names == null) {
                names = new String[0];
            }
            return names;
        }
        return super.loadChildNames(force);
    }

    protected BaseNode createChild(String nodeName) {
        try {
            RepositoryContext context = getFilter();
            if ( context instanceof PerforceTreeProvider &&
                 ((PerforceTreeProvider)context).getConnection().isDebugEnabled() ) {
                Logger.debug("createChild CvsFileNode" + this + " " + nodeName + " " + isDirectory());
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }

        if ( !isDirectory() ) {
            PerforceTreeProvider pf = (PerforceTreeProvider) getFilter();
            boolean isTagOrBranchListing = pf.isEnabled();
            // names carry a one-character prefix; those starting with "b" become revision nodes
            if (nodeName == null || nodeName.startsWith("b") || !isTagOrBranchListing) {
                if ( isTagOrBranchListing && nodeName != null ) {
                    nodeName = nodeName.substring(1);
                }
                return new RevisionNode(nodeName, getLocation(), getParentPath(), getName(), getFilter());
            }
            String fullName = nodeName.substring(1);
            return new LeafFileNode(fullName, getLocation(), getParentPath(), getName(), getFilter());
        }

        return new CvsFileNode(getLocation(), getFullPath(), nodeName, getFilter());
    }
}
