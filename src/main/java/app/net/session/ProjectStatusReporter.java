/*
 * Asks the server to cancel the project update for an item, identified by the item's branch,
 * connection and label; nothing is returned.
 */
package app.net.session;

import app.teamwork.UpdateCanceller;

public class ProjectStatusReporter {
    public ProjectStatusReporter(VptsRepository factory) {
        this.context = factory;
    }

    public void report(ProjectEntry item) {
        new UpdateCanceller().cancelUpdateProject(context.getBranchName(item), item.getConnectionInfo(), item.getLabel4());
    }

    private final VptsRepository context;
}
