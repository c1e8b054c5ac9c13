/*
 * Lock operations for a CVS branch item, run through CVS admin commands on the item's vpp file in
 * its CVSWorking directory. The client is fetched fresh from the manager's current handler on each
 * call. resetState locks, resolve unlocks, and forceUnlock reads the locked revision from the log
 * and unlocks that revision. The String-returning methods give null on success and a short message
 * on failure. isApplicable and resolveCurrent map the watchdog hooks onto resetState and
 * forceUnlock.
 */
package app.cvs2;

import java.io.File;

import v.merge.BranchItem;
import v.merge.VersionSpec;
import app.sync2.IdleWatchdog;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

public class UnlockHandler extends IdleWatchdog {

  private final TeamworkManager manager;

  public UnlockHandler( TeamworkManager st ) {
    manager = st;
  }
  
  /**
   * The manager's handler must be a CvsProvider, or the cast throws.
   */
  private CvsProvider getProvider() {
    return (CvsProvider)manager.getHandler();
  }
  
  private CvsClient getClient() {
    return getProvider().getClient();
  }

  public String forceUnlock( ProjectItem item ) {
    // locked file, get unlock revision to tag
    VersionSpec spec = ( (BranchItem)item ).getSpec();
    CvsRoot root = spec.getRepository();
    String listKey = spec.getKey();
    File vpp = getProvider().getVppFile( new File( item.getLocalPath() ), item.getName17() );
    // read unlock rev
    String[] cvsLog = getClient().log( root, vpp.getAbsolutePath(), false );
    String unlockRevision = new CvsOutputParser().getLockedRevision( cvsLog );
    // When the log shows no locked revision, there is nothing to unlock and the result is null,
    // the same as success.
    if ( unlockRevision == null ) {
      return null;
    }
    // Unlocks exactly the revision found in the log, rather than unlocking the file as a whole as
    // resolve does.
    if ( !getClient().adminUnlockRevision( root, listKey, vpp, unlockRevision ) ) {
      return "Force unlock fail.";
    }
    return null;
  }

  public boolean resetState( ProjectItem item ) {
    VersionSpec spec = ( (BranchItem)item ).getSpec();
    CvsRoot root = spec.getRepository();
    String listKey = spec.getKey();
    File vpp = getProvider().getVppFile( new File( item.getLocalPath() ), item.getName17() );
    // The adminLock result is not examined, so this method, and isApplicable through it, returns
    // true in every case.
    getClient().adminLock( root, listKey, vpp );
    return true;
  }

  /**
   * Plain unlock of the vpp file: null on success, "Unlock fail." otherwise.
   */
  @Override
  protected String resolve( ProjectItem item ) {
    VersionSpec spec = ( (BranchItem)item ).getSpec();
    CvsRoot root = spec.getRepository();
    String listKey = spec.getKey();
    File vpp = getProvider().getVppFile( new File( item.getLocalPath() ), item.getName17() );
    if ( !getClient().adminUnlock( root, listKey, vpp ) ) {
      return "Unlock fail.";
    }
    return null;
  }

  @Override
  public boolean isApplicable( ProjectItem item ) {
    return resetState( item );
  }

  @Override
  public String resolveCurrent( ProjectItem item ) {
    return forceUnlock( item );
  }
}
