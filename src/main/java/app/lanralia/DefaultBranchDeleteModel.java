/*
 * Backs the branch-delete dialog with a Perforce repository, taking the trunk context and branch
 * list from it and deleting through it.
 */
package app.lanralia;

import app.checkin.serial.NamedItem;
import perforce.PerforceVcs;
import app.perforce.ui.ServerNode;
import ui.midavex.RepositoryContext;
import vcs.perforce.PerforceConnection;

public class DefaultBranchDeleteModel implements BranchDeleteModel {
    private final PerforceVcs repository;

    public DefaultBranchDeleteModel(PerforceVcs repository) {
        this.repository = repository;
    }

    public RepositoryContext getTree() {
        return repository.getTrunkContext();
    }

    public NamedItem[] getNodes() {
        return repository.getBranches();
    }

    public String deleteBranch(NamedItem item, String path, String desc) {
        // The item must be a ServerNode, or the cast throws ClassCastException. The repository's
        // result string is returned unchanged.
        PerforceConnection connection = ((ServerNode) item).getRepository();
        return repository.deleteBranch(connection, path, desc);
    }
}
