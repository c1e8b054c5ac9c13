/*
 * Supplies the Perforce-specific checks for the inherited TimedLock flow. runWithLock records the
 * file name to test and then starts checkLock, whose callbacks read that name and query the
 * provider's client about it.
 */
package app.perforce.sync;

import app.remote.RemoteAddress;
import app.remote.ServerReference;
import app.sync2.TimedLock;
import teamwork.ui.ItemType;

public class LockingTask extends TimedLock {
    private String lockName;

    private PerforceClient getContext() {
        return ((PerforceProvider) this.repository).getClient();
    }

    /**
     * lockName must be set before checkLock runs, because validateLock and releaseProject both
     * read it. The repository must be a PerforceProvider for the casts below.
     */
    public String runWithLock(ServerReference lockMetafile, String fileName) {
        this.lockName = fileName;
        return super.checkLock(lockMetafile);
    }

    /**
     * Returns null only when the client reports that the lock file changed; any other outcome
     * yields the failure message.
     */
    @Override
    protected String validateLock(ItemType metafile) {
        RemoteAddress address = ((ServerReference) metafile).getServer();
        String depot = ((PerforceProvider) this.repository).getRepositoryName();
        if (getContext().hasFileChanged(address, depot, this.lockName)) {
            return null;
        } else {
            return "Perforce lock fail.";
        }
    }

    @Override
    protected String releaseProject(ItemType metafile) {
        RemoteAddress address = ((ServerReference) metafile).getServer();
        String depot = ((PerforceProvider) this.repository).getRepositoryName();
        return getContext().getFileDescription(address, depot, this.lockName, true);
    }
}
