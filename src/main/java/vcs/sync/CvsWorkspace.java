package vcs.sync;

import java.io.File;

import app.checkin.serial.Identity;
import app.cvs.CvsRoot;
import cvs.entry.FileEntry;
import app.cvs.provider.CvsProvider2;
import app.util.Logger;
import app.teamwork.ProgressListener;

/**
 * Removes project content from CVS, first waiting for another user's lock to be released.
 */
public class CvsWorkspace {
    /**
     * Time between lock status polls.
     */
    private static final long waitMillis = 1500;
    private final CvsProvider2 environment;
    private final FileEntry settings;
    /**
     * Set by the lock listener from another thread; read in the wait loop.
     */
    boolean finished;
    private ProgressListener listener;

    public CvsWorkspace(CvsProvider2 environment, FileEntry settings) {
        this.environment = environment;
        this.settings = settings;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isReady() {
        return true;
    }

    public String removeFile(String userName, String tag, String key) {
        File file = environment.getVppFile(new File(key), settings.getProjectName());
        environment.removeFolderContent(settings.getLocation(), settings.getDirectory(), file);
        return null;
    }

    public Identity queryStatus(String userName, String tag, String key) {
        File file = environment.getVppFile(new File(key), settings.getProjectName());
        return environment.getFileStatus(settings.getLocation(), settings.getDirectory(), file);
    }

    /**
     * Removes at once when no status exists or the lock belongs to this user; with no user name
     * the method always waits.
     */
    public void runLocked(String userName, String tag, String key, String module, CvsRoot cvs, String repo, File file) {
        boolean unlocked = false;
        if (userName != null) {
            // Callers pass the local folder of the working file as module; queryStatus takes
            // that folder as its key, so the status is read for the same file the wait polls.
            Identity status = queryStatus(userName, tag, module);
            unlocked = status == null || userName.equals(status.getName());
        }
        if (unlocked) {
            environment.removeFolderContent(cvs, repo, file);
        } else {
            // The monitor is held so that wait() can time out each round; the loop ends when the
            // listener sets finished or no status is returned.
            synchronized (this) {
                LockEventListener listener = new LockEventListener(this, cvs, repo);
                finished = false;
                environment.addListener(listener);
                try {
                // Poll the lock status until the listener reports the release or no status is left
                while (!finished) {
                    Identity status = environment.getFileStatus(cvs, repo, file);
                    if (status == null) {
                        break;
                    }
                    try {
                        if (this.listener != null) {
                            this.listener.onResult(status);
                        }
                        try {
                            // Wakes after the timeout even if nobody calls notify, so the status
                            // is checked again each interval.
                            wait(waitMillis);
                        } catch (InterruptedException e) {
                            // An interrupt is logged, the interrupt status is restored and the
                            // wait ends.
                            Logger.warn("Thread.interrupted stop Cvs wait unlock");
                            Thread.currentThread().interrupt();
                            break;
                        }
                    } catch (Exception e) {
                        Logger.debug(e);
                    }
                }
                } finally {
                // Runs once the loop ends, also when the status query throws, so the listener is
                // never left registered.
                environment.removeListener(listener);
                }
            }
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
