/*
 * Supplies CVS-specific hooks for RevisionReverter: where each revision's file goes, how a
 * revision maps to an id, and which revision is first.
 */
package app.cvs;

import java.io.File;

import app.commit.ItemFactory;
import app.commit.RevisionReverter;

public class VersionStepper extends RevisionReverter {
    private final CvsProvider context;

    public VersionStepper(CvsProvider context) {
        this.context = context;
    }

    @Override
    protected File getRevisionFile(app.vcs.model.RemoteItem item, File dir, int revision, String baseName) {
        // Each revision gets its own subdirectory before the provider builds the file path inside
        // it. For example, base name "design" and revision 3 give "designv3".
        File versionDir = new File(dir, baseName + "v" + revision);
        versionDir.mkdirs();
        return this.context.buildLocalPath(item, versionDir, baseName, revision);
    }

    @Override
    protected ItemFactory createComparator() {
        return new CvsProjectProvider(this.context.getClient());
    }

    @Override
    protected int getRevisionId(app.vcs.model.RemoteItem item, int revision) {
        // Ids are one less than the revision, so revision 3 maps to id 2.
        return revision - 1;
    }

    @Override
    protected boolean isFirstRevision(app.vcs.model.RemoteItem item, int revision) {
        return (revision == 1);
    }

    @Override
    protected boolean isCompareEnabled() {
        return false;
    }
}
