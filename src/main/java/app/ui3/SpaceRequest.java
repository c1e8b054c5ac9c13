package app.ui3;

import java.io.File;

/**
 * The space a project import takes on the server: the project file with the 8 KB margin of
 * FileSpaceEstimator, and 2 KB for each view, member and group permission sent with it (the
 * per-entry size IndexedSpaceEstimator gives a level). No file counts as empty.
 */
public class SpaceRequest extends SpaceEstimator {
    private final File file;
    private final int viewCount;
    private final int memberCount;
    private final int groupCount;

    public SpaceRequest(File file, int viewCount, int memberCount, int groupCount) {
        this.file = file;
        this.viewCount = viewCount;
        this.memberCount = memberCount;
        this.groupCount = groupCount;
    }

    @Override
    public long estimateKb() {
        long bytes = (file != null ? file.length() : 0) + 8 * 1024
                + (viewCount + memberCount + groupCount) * 2048L;
        return (long) Math.ceil(bytes / 1024.0);
    }
}
