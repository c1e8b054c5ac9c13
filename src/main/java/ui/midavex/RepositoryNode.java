/*
 * Repository root whose children are CvsFileNodes with an empty parent path, unlike the
 * CvsFolderNodes of RepositoryRootNode, so top-level entries can list tags or branches. Each
 * creation is logged when debugging is enabled, and logging failures are caught.
 */
package ui.midavex;

import app.checkin.serial.NamedItem;
import cvs.ui.PerforceTreeProvider;
import app.util.Logger;

public class RepositoryNode extends RepositoryRootNode {

    public RepositoryNode(NamedItem location, RepositoryContext filter) {
        super(location, filter);
    }

    protected BaseNode createChild(String nodeName) {
        try {
            RepositoryContext context = getFilter();
            if ( context instanceof PerforceTreeProvider &&
                 ((PerforceTreeProvider)context).getConnection().isDebugEnabled() ) {
                Logger.debug("createChild RepositoryNode " + this + " " + nodeName);
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return new CvsFileNode(getLocation(), "", nodeName, getFilter());
    }
}
