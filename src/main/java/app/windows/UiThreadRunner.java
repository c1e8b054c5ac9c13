/*
 * Lazily created single instance that runs tasks either directly or, when IdeVersion reports a
 * previous or old IDE, through Mutex.EVENT read access. runOnUi wraps the task as a Mutex.Action
 * and runOnUiThread as a Runnable. On any other IDE, both simply call run on the caller's thread.
 */
package app.windows;

import org.openide.util.Mutex;

import app.fileutil.IdeVersion;

public class UiThreadRunner {

    private static UiThreadRunner instance = null;

    protected UiThreadRunner() {
    }

    public static UiThreadRunner getInstance() {
        if (instance == null) {
            instance = new UiThreadRunner();
        }
        return instance;
    }

    public void runOnUi(Runnable r) {
        if (IdeVersion.isPreviousIde() || IdeVersion.isOldIde()) {
            Mutex.Action accessAction = new ReadAccessAction(this, r);
            Mutex.EVENT.readAccess(accessAction);
        } else {
            r.run();
        }
    }

    public void runOnUiThread(Runnable r) {
        if (IdeVersion.isPreviousIde() || IdeVersion.isOldIde()) {
            Runnable eventQueueRunner = new DelegatingRunnable(this, r);
            Mutex.EVENT.readAccess(eventQueueRunner);
        } else {
            r.run();
        }
    }
}
