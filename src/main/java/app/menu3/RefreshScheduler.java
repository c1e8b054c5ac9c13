/*
 * Shared entry point for the changed-file check. scheduleRefresh queues a RefreshTask through
 * UiThreadRunner, and that task calls back into filterExisting to drop changed paths whose files
 * are gone.
 */
package app.menu3;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.windows.UiThreadRunner;

public class RefreshScheduler {
    private static RefreshScheduler instance = null;

    public static RefreshScheduler getInstance() {
        if (instance == null) {
            instance = new RefreshScheduler();
        }
        return instance;
    }

    public void scheduleRefresh() {
        UiThreadRunner.getInstance().runOnUi(new RefreshTask(this));
    }

    // Returns only the paths that still exist on disk, or null if none do.
    final String[] filterExisting(String[] fileList) {
        Collection<String> collected = new ArrayList<String>();
        // A null list counts as empty, which leads to a null result.
        int length = fileList == null ? 0 : fileList.length;
        int i = 0;
        while (i < length) {
            // Each path is checked with File.exists at call time; for example, [a, b] where only b
            // exists returns [b].
            if (new File(fileList[i]).exists()) {
                collected.add(fileList[i]);
            }
            ++i;
        }
        if (collected.size() > 0) {
            String[] result = new String[collected.size()];
            collected.toArray(result);
            return result;
        }
        return null;
    }
}
