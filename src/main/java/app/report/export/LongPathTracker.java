/*
 * Records, only on Windows, whether any path passed to add, check or either recordPath is longer
 * than 260 characters. Once such a path is seen the flag stays set and later paths go unchecked.
 * isTruncated and hasLongPaths both report that flag.
 */
package app.report.export;

import java.io.File;

import app.util.PlatformInfo;

/**
 * LongPathTracker
 *
 * detect whether the output path exceeds the Windows maximum
 * path length.
 */
public class LongPathTracker {

    private boolean truncated = false;
    private boolean enabled = PlatformInfo.isWindows();

    public void add(File file) {
        recordPath(file);
    }

    public void recordPath(File file) {
        if (!enabled) {
            return;
        }
        if (truncated) {
            return;
        }
        checkLength(file.getAbsolutePath());
    }

    public void recordPath(String path) {
        if (!enabled) {
            return;
        }
        if (truncated) {
            return;
        }
        checkLength(path);
    }

    private void checkLength(String path) {
        // The test is strict: a path of exactly 260 characters leaves the flag unset, and one of
        // 261 sets it.
        if ((path.length()) > 260) {
            truncated = true;
        }
    }

    public boolean isTruncated() {
        return truncated;
    }

    public void check(String path) {
        recordPath(path);
    }

    public boolean hasLongPaths() {
        return isTruncated();
    }

}
