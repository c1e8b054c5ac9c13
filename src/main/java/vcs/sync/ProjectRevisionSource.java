package vcs.sync;

import app.checkin.serial.Identity;
import app.perforce.model.RevisionEntry;
import perforce.PerforceLocation;
import perforce.PerforceVcs;
import vcs.perforce.PerforceConnection;

/**
 * Merge runner that syncs a single file location through the version control handler.
 */
public class ProjectRevisionSource extends AbstractMergeRunner {

	  /**
	   * Handler to perform command execution.
	   */
	  private final PerforceVcs server;

	  /**
	   * Merge settings, user selection etc.
	   */
	  private final RevisionEntry settings;

	  // merge source
	  private PerforceConnection revisionInfo;
	  private String projectUrl;
	  private String projectName;
	  private String vppName;

	  
	  
	  /**
	   * Create constructor.
	   * 
	   * @param aServer Server to use.
	   * @param aInfo Task info.
	   */
	  public ProjectRevisionSource(PerforceVcs aServer, RevisionEntry aInfo) {
	    server = aServer;
	    settings = aInfo;
	  }

	  
	  public void initialize(String aDestFile, String aDestPath, PerforceConnection aRevisionInfo, String aProjectUrl, String aProjectName, String aVppName, String aMessage) {

		// store the current source so that sync events can be matched against it.
		this.revisionInfo = aRevisionInfo;
		this.projectUrl = aProjectUrl;
		this.projectName = aProjectName;
		this.vppName = aVppName;

		// start sync task
		super.merge(aDestFile, aDestPath, aMessage);
	}


	  /**
	   * Begin the task.
	   * 
	   * @param aListener Listener, added to VCS server.
	   */
	  @Override
	  protected void begin(SyncListener aListener) {
	    server.addListener(aListener);
	  }

	  
	  /**
	   * End the sync part.
	   * 
	   * @param aListener Listener, removed from VCS server.
	   */
	  @Override
	  protected void end(SyncListener aListener) {
	    server.removeListener(aListener);
	  }
	  
	  /**
	   * Implementation. Overridden from super.
	   *
	   * @return Error text, null if none.
	   */
	  @Override
	  protected String getFlags() {
	    // The sync uses the client path from the settings, together with the source recorded by
	    // initialize().
	    return server.syncFileNow(revisionInfo, projectUrl, projectName, settings.getClientPath());
	  }

	  /**
	   * Implementation. Overridden from super.
	   *
	   * @return Details for the current revision.
	   */
	  @Override
	  protected Identity getEnvironment() {
	    return server.getFileInfo(revisionInfo, projectUrl, projectName, vppName);
	  }

	  /**
	   * File details from the server for the configured location.
	   * 
	   * @return Details for the configured location.
	   */
	  public Identity getRemoteInfo() {
	    // This uses the configured settings location, not the source given to initialize().
	    return server.getFileInfo(settings.getServer(), settings.getDepotPath(), settings.getName(), settings.getClientPath());
	  }

	  /**
	   * Check whether the sync event belongs to the current source.
	   * 
	   * @param aNew New sync.
	   * 
	   * @return True if connection, depot path and name match.
	   */
	  @Override
	  protected boolean canProcess(SyncEvent aNew) {
	    PerforceLocation iN = (PerforceLocation) aNew;
	    // initialize() must run first. Before that, these fields are null and this comparison
	    // throws.
	    return revisionInfo.equals(iN.getConnectionData())
	        && projectUrl.equals(iN.getDepotPath())
	        && projectName.equals(iN.getLocalPath());
	  }

	  
	  public boolean isCacheable() {
		    return true;
		  }

	  public boolean isPersistent() {
		    return true;
		  }
}
