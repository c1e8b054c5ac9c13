/*
 * Adapts the framework's revision reverter to ClearCase by exporting each needed revision through
 * ClearCaseVcs.buildLocalPath, with comparison disabled.
 */
package clearcase;

import java.io.File;

import app.commit.ItemFactory;
import app.commit.RevisionReverter;
import app.vcs.model.RemoteItem;

public class DifFileProvider extends RevisionReverter {

    private final ClearCaseVcs owner;

    public DifFileProvider(ClearCaseVcs owner) {
        this.owner = owner;
    }

    @Override
    protected File getRevisionFile(RemoteItem element, File file, int revision, String suffix) {
        // Here file is the directory to export into; a null return means nothing was exported.
        return owner.buildLocalPath(element, file, suffix, revision);
    }

    @Override
    protected ItemFactory createComparator() {
        return new ClearCaseExporter(owner);
    }

    @Override
    protected int getRevisionId(RemoteItem element, int revision) {
        // Maps a revision to the one before it, e.g. 5 gives 4.
        return revision - 1;
    }

    @Override
    protected boolean isCompareEnabled() {
        return false;
    }

    @Override
    protected boolean isFirstRevision(RemoteItem element, int revision) {
        // Matches runExport, which exports no dif or mmh at revision 1.
        return revision == 1;
    }
}
