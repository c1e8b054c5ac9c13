package teamwork.model;

import app.model8.BaseItem;
import java.io.File;

/**
 * What a commit came to, as the teamwork client tells it: success or the error, and where the
 * server holds a newer version, the file to commit again once the update is done.
 */
public class CommitOutcome extends app.model8.BaseItem {
    private boolean newerVersion;
    private File recommitFile;

    public void setNewerVersion(boolean newerVersion, File recommitFile) {
        this.newerVersion = newerVersion;
        this.recommitFile = recommitFile;
    }

    public boolean hasNewerVersion() {
        return newerVersion;
    }

    public File getRecommitFile() {
        return recommitFile;
    }
}
