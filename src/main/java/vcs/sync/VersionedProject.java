package vcs.sync;

import java.awt.event.ActionListener;

import app.checkin.serial.Identity;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ProjectVersionInfo;
import app.teamwork.ProgressListener;

/**
 * Project version access with locking for a version control system.
 */

public interface VersionedProject extends VersionProvider
{
    /**
     * Timeout in milliseconds, so 30000 is thirty seconds.
     */
    int LOCK_TIMEOUT = 30000;

    /**
     * Prompt text offering a forced unlock when the project is held by someone else.
     */
    public static final String LOCKED_MESSAGE = "Project locked. Force unlock?";

    /**
     * Locks the repository and completes the project update 
     * @param info the project version details
     * @param session passed on to the lock handling
     * @return the result of the update
    */

    ProjectUpdateResult updateLocked(ProjectVersionInfo info, String session);

    /**
     * Returns a listener for vcs-specific events.
     * @param info the current versioned project details
     * @returns the created listener
    */

    ActionListener createActionListener(ProjectVersionInfo info);

    /**
     * Returns the lock status of the repository.
     * @returns the current lock state
    */

    Identity getLockStatus(String projectName, String projectPath, String userName, String tag2);

    /**
     * Returns whether the repository can be updated.
     * @returns true if the repository can be updated
    */

    boolean isUpdatable();

    /**
     * Returns the lock status of the repository.
     * @returns the current lock state
    */

    boolean isLocked();

    /**
     * Returns the server filename for the indicated locked entry.
     * @returns the server filename
    */

    String getServerPath(String projectName, String projectPath, String userName);

    /**
     * Sets the current listener for update events.
     * @param listener a reference to the new handler
    */

    void setProgressListener(ProgressListener listener);
}
