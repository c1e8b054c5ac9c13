/*
 * Supplies the check-in log reader with the mmh export of a revision via
 * ClearCaseVcs.buildLocalPath. At revision 1 no mmh is exported, so the file is null.
 */
package clearcase;

import java.io.File;

import app.commit.CheckinLogReader;
import app.vcs.model.RemoteItem;

public class MmhFileProvider extends CheckinLogReader {

    private final ClearCaseVcs owner;

    public MmhFileProvider(ClearCaseVcs owner) {
        this.owner = owner;
    }

    @Override
    protected File getCheckinLogFile(RemoteItem element, File file, int revision) {
        return owner.buildLocalPath(element, file, "mmh", revision);
    }
}
