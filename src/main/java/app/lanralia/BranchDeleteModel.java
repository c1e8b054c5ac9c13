/*
 * Gives a branch-delete dialog its tree context and nodes, and deletes one branch.
 */
package app.lanralia;

import app.checkin.serial.NamedItem;
import ui.midavex.RepositoryContext;

public interface BranchDeleteModel {
    RepositoryContext getTree();
    NamedItem[] getNodes();
    String deleteBranch(NamedItem item, String path, String desc);
}
