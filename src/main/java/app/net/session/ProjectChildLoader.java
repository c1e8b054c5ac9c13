/*
 * Adapts the inherited revision revert to project entries. The branch name of the item being
 * reverted is stored first and then used for the version provider. Revision file paths come from
 * the repository context, and revision order comes from the item's check-in log, which is fetched
 * once and cached for the loader's lifetime.
 */
package app.net.session;

import app.commit.Cancellable;
import app.commit.ItemFactory;
import app.commit.RevisionReverter;
import app.vcs.model.IntArrayHolder;
import app.vcs.model.ItemBatch;
import app.vcs.model.RemoteItem;
import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLogResponse;
import java.io.File;

public class ProjectChildLoader extends RevisionReverter {

    private final VptsRepository context;
    private String sessionId;
    private CheckinLog[] children;

    public ProjectChildLoader(VptsRepository context) {
        this.context = context;
    }

    @Override
    public ItemBatch revertRevision(RemoteItem item, IntArrayHolder holder, Cancellable cancel) {
        // Stored before the inherited revert runs, because createComparator reads it during that
        // run.
        sessionId = context.getBranchName((ProjectEntry) item);
        return super.revertRevision(item, holder, cancel);
    }

    @Override
    protected File getRevisionFile(RemoteItem source, File file, int revision, String fullPath) {
        return context.buildLocalPath(source, file, fullPath, revision);
    }

    @Override
    protected ItemFactory createComparator() {
        return new ProjectVersionProvider(sessionId);
    }

    @Override
    protected boolean isCompareEnabled() {
        return false;
    }

    @Override
    protected int getRevisionId(RemoteItem item, int revision) {
        // Finds the check-in just before the given revision in log order. With versions [3, 5, 8],
        // revision 5 gives 3 and revision 3 gives -1. A revision not in the log, or no log at all,
        // gives revision - 1, so 4 gives 3.
        CheckinLog[] checkins = getChildren(item);
        if (checkins != null) {
            for (int i = 0, n = checkins.length; i < n; i++) {
                CheckinLog checkin = checkins[i];
                if (checkin.getVersion() == revision) {
                    if (i > 0) {
                        return checkins[i - 1].getVersion();
                    }
                    return -1;
                }
            }
        }
        return revision - 1;
    }

    @Override
    protected boolean isFirstRevision(RemoteItem item, int revision) {
        boolean first = false;
        // With a log, the first revision is the version of its first entry; without one, revision
        // 1 counts as first.
        CheckinLog[] checkins = getChildren(item);
        if (checkins != null) {
            first = checkins[0].getVersion() == revision;
        } else {
            first = revision == 1;
        }
        return first;
    }

    private CheckinLog[] getChildren(RemoteItem file) {
        // The log is fetched only while nothing is cached, so once loaded it is reused for every
        // later item this loader sees. A null annotation leaves the cache empty, and the next call
        // asks again.
        if (this.children == null) {
            CheckinLogResponse annotation = context.getAnnotation(file);
            if (annotation != null) {
                children = annotation.getEntries();
            }
        }
        return children;
    }
}
