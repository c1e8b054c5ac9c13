package vcs.sync;

import app.checkin.serial.Identity;
import app.util.Logger;
import app.svn.SvnProvider;
import app.teamwork.ProgressListener;

/**
 * 
 * Class for  lock and unlock branch .
 */
public class LockManager {

  protected final SvnProvider server;

  private final  app.svn.model.ProjectInfo info;

  /**
   * This is how long each wait lasts before the lock is polled again (5 seconds).
   */
  private static final long LOCK_WAIT_MS = 5 * 1000l;

  /**
   * This is set by LockListener from the server's notification thread and read after waitForLock
   * returns.
   */
  boolean released;
  
  private  ProgressListener listener;

  public LockManager(SvnProvider aServer, app.svn.model.ProjectInfo aProjectInfo) {
	  this.server = aServer;
	  info=aProjectInfo;
  }


  /**
   * Force unlock and clean if there is no lock or the lock belongs to the given user; otherwise wait until the
   * lock is released.
   *
   * @param user User name or null if not locking .
   */
  public void waitForLock(String user, String uiProjectName, String uiProjectUrl, String projectName, String projectURL) {

	boolean iIsLock = false;

    if (user != null) {
      Identity iLock = getLock(uiProjectName, uiProjectUrl, projectURL);

      // When there is no lock, or the lock belongs to this user, the path is force-unlocked and
      // cleaned instead of waiting.
      if (iLock == null || SvnProvider.isSameUser(user, projectName, iLock.getName())) {
        iIsLock = true;
      }
    }
    if (iIsLock) {
      server.forceUnlockAndClean(projectName, uiProjectUrl);
    } else {

      synchronized (this) {

        LockListener lcl = new LockListener(this, projectName, uiProjectUrl);

        // This is reset before the listener is added, so a release notice from an earlier wait
        // cannot end this one.
        released = false;
        server.addListener(lcl);
        try {

        Identity lock = null;
        // The loop ends either when the listener reports a release or when polling finds no lock.
        // Only the first of these leaves released set to true.
        while (!released && (lock = server.getProjectLock(projectName, uiProjectUrl)) != null) {

          try {

            if(listener != null) {

                listener.onResult(lock);

              }

            try {

              // This is a timed wait, so the lock is polled again even if nothing calls notify.
              wait(LOCK_WAIT_MS);

              server.getProjectLock(projectName, uiProjectUrl);

            } catch (InterruptedException iIgnore) { // Get out, allows clean server take-down.
            	Logger.info("Thread.interrupted stop Svn wait unlock");
            	Thread.currentThread().interrupt();
            	break;
            }

          } catch (Exception e) {
            Logger.debugException(e);
          }
        }

        
        } finally {
        // The listener is removed even after an interrupt, so repeated waits do not pile up
        // listeners.
        server.removeListener(lcl);
        }

      }
    }
  }


  public boolean isReleased() {
    return released;
  }
  
  
  /**
   * The current lock info. if any.
   *
   * @param aProjectName Name of project.
   * @param aPackagePath Path of project in VCS.
   * 
   * @return Info or null if none.
   */
  public Identity getLock(String aProjectName, String aPackagePath, String aUserId) {
    // The arguments are not used. The lock is always looked up for the branch given to the
    // constructor.
    return server.getProjectLock(info.getProjectUrl(), info.getName());
  }


  /**
   * Check if locking is supported.
   * 
   * @return True for supported.
   */
  public boolean isLockSupported() {
    return true;
  }
  
  
  /**
   * Check if unlocking is supported.
   * 
   * @return True for supported.
   */
  public boolean isUnlockSupported() {
    return true;
  }
  
  
  /**
   * Drop any lock.
   * 
   * @param aProjectName Name of project.
   * @param aPackagePath Path of project in VCS.
   * 
   * @return Always null.
   */
  public String lock(String aProjectName, String aPackagePath, String aUserId) {
    server.forceUnlockAndClean(info.getProjectUrl(), info.getName());

    return null;
  }

  
  /**
   * Release the lock.
   *
   * @param aProjectName Name of project.
   * @param aPackagePath Path of project in VCS.
   */
  public void unlock(String aProjectName, String aPackagePath, String aUserId) {
    server.releaseLock(info.getProjectUrl(), info.getName());
  }

  
  /**
   * Set the listener that receives the current lock while waiting.
   * 
   * @param listener New listener.
   * 
   */
  public void setListener(final ProgressListener listener) {
	this.listener=listener;
  }
}
