/*
 * RootNode variant whose repository children are RepositoryNode instances, so top-level entries
 * become CvsFileNodes. It logs each creation when the filter is a PerforceTreeProvider with
 * debugging on, and logging errors are caught so creation still proceeds.
 */
package ui.midavex;

import java.util.List;

import app.checkin.serial.NamedItem;
import cvs.ui.PerforceTreeProvider;
import app.util.Logger;

public class RepositoryListNode extends RootNode {

    public RepositoryListNode(List locations) {
        super(locations);
    }

    RepositoryRootNode createRepositoryNode(NamedItem location, RepositoryContext filter) {
        try {
            if ( filter instanceof PerforceTreeProvider &&
                 ((PerforceTreeProvider)filter).getConnection().isDebugEnabled() ) {
                Logger.debug("createChild RepositoryListNode" + this + " " + location.getName());
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return new RepositoryNode(location, filter);
    }
}
