/*
 * Adapter that serves ProjectServices calls by forwarding them to one fixed VcsConnection,
 * reducing a RevisionItem2 to its project id where the connection takes only that. The
 * BranchSwitcher supplies the branch knowledge: it builds the merge dialog and is passed into
 * commit and merge. Its cached connection state is cleared on refresh and path changes. Through
 * isTagProject it also decides which commit, update and merge requests get a refusal message.
 */
package app.branch.switcher;

import java.awt.Component;
import java.io.File;

import app.solsatia.ProjectServices;
import v.teamwork.NodeLabeler;
import app.checkin.serial.ChangeInfo;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.CheckinLog2;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ExportOptions;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.ExportTask;
import app.checkin.serial.ItemInfo;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.RevisionList;
import app.checkin.serial.SyncRequest;
import app.checkin.serial.ViewStateBase;
import app.checkout.ProjectBranchResolver;
import app.checkout.ProjectCheckout;
import app.checkout.ProjectStatus;
import app.project.Project2;
import app.net.session.ConnectionResult;
import v.pages.PageNode;
import app.connector2.VcsConnection;

public class ProjectPluginDelegate implements ProjectServices {

    /**
     * Set once per delegate; BranchSwitchPlugin.handleEvent does not reach delegates already
     * created.
     */
    private final VcsConnection project;

    private final BranchSwitcher controller;

    public ProjectPluginDelegate(BranchSwitcher aController,
            VcsConnection aProject) {
        controller = aController;
        project = aProject;
    }

    public RevisionList getBranchTree() {
        return project.listProjects();
    }

    public CheckUpdateInfo lookupLocation(RevisionItem2 aBranch,
            String aRevision) {
        return project.getUpdateInfo(aBranch);
    }

    public ResourceHolder getProjectTree(
            Project2 aMonitor, RevisionItem2 aBranch) {
        return project.loadResources(aMonitor);
    }

    public CheckinLog2 loadCheckinLog(RevisionItem2 aBranch,
            int aFlags, boolean aFilter, boolean aProjectInfo,
            boolean aPath, boolean aFiles, boolean aReverse,
            boolean aTestingLabels) {
        // Only the branch's project id is sent along with the flags.
        return project.loadHistory(aBranch.getProjectId(), aFlags,
                aFilter, aProjectInfo, aPath, aFiles, aReverse,
                aTestingLabels);
    }

    public CommitUpdateResult loadBranch(RevisionItem2 aProjectInfo, File aO) {
        return project.loadBranch(aProjectInfo, aO);
    }

    public ProjectUpdateResult openConnection(Project2 aMonitor,
            boolean aForceCheckin, RevisionItem2 aMsg, String aProjects,
            Component aParent, boolean aConfirmOverwrite) {
        return project.update(aMonitor, aForceCheckin, aProjects,
                aParent, aConfirmOverwrite);
    }

    public ChangeInfo createCheckout(ProjectUpdateResult aSource,
            Project2 aMonitor, RevisionItem2 aDest) {
        return project.checkout(aSource, aMonitor, aDest);
    }

    public boolean checkVersion(RevisionItem2 aBranch, int aRevision,
            String aPath) {
        return project.checkRevision(aBranch, aRevision, aPath);
    }

    public boolean checkVersionFile(RevisionItem2 aBranch, int aRevision,
            File aDestDir) {
        return project.checkRevisionFile(aBranch, aRevision, aDestDir);
    }

    public CheckinLogResponse findVersion(RevisionItem2 aBranch,
            String aLocation) {
        return project.getCheckinLog(aBranch.getProjectId());
    }

    public void onVersionChanged(int aOldVersion, RevisionItem2 aBranch) {
        project.setRevision(aOldVersion, aBranch);
    }

    /**
     * After the project is reset on the connection, the switcher's cached ConnectionResult is
     * dropped too.
     */
    public void refreshCvs(RevisionItem2 aBranch, String aArg) {
        project.resetProject(aBranch.getProjectId());
        if (controller != null) {
            controller.clearState();
        }
    }

    public String readCvsInfo(RevisionItem2 aDestination) {
        return project.readInfo(aDestination);
    }

    /**
     * The switcher is handed to the connection's commit together with the monitor, context, item
     * and encoding.
     */
    public CommitUpdateResult createProjectInfo(Project2 aMonitor,
            CommitContext aTarget, RevisionItem2 aSms, String aEncoding) {
        return project.commit(controller, aMonitor, aTarget, aSms,
                aEncoding);
    }

    public ExportTask buildProject(RevisionItem2 aMetadata,
            long aLastVersion, int aLastCheckin, int aLimit) {
        return project.createExport(aMetadata.getProjectId(), aLastVersion,
                aLastCheckin, aLimit);
    }

    public VcsConnection getClient() {
        return project;
    }

    public ExportRevisionsData getRevision(File aFile, RevisionItem2 aBranch,
            int[] aRevisionArray) {
        return project.getRevisions(aFile, aBranch, aRevisionArray);
    }
    
    public void setPath(RevisionItem2 aProjectInfo, String aURL) {
    	controller.setCurrentState((ConnectionResult) null);
    }

    /**
     * aRepository is turned into a File, and the command runs through aOwner against this
     * delegate's connection.
     */
    public boolean executeCommand(ProjectCheckout aOwner, Component aParent, 
    		String aRepository, RevisionItem2 aGotItem, 
    		int aMarkerStatus, String[] aMarkerNames, int[] aPropagate, boolean[] aRights) {
		return aOwner.execute(project, aGotItem, new File(aRepository), aMarkerStatus, aParent, aMarkerNames, 
				aPropagate, aRights);
    }

    /**
     * Returns a refusal message for a tag project (a depth-1 node) and null otherwise.
     */
    public String getLocalPath(ProjectStatus aFile) {
    	if(controller.isTagProject(aFile))
    		return "Cannot commit tag project.";
    	return null;
    }

    public String getUrl(ProjectStatus aCurrent) {
    	if(controller.isTagProject(aCurrent))
    		return "Cannot update tag project.";
    	return null;    	
    }

    /**
     * The tag check comes first, so a deleted tag reports the tag message; a visible node is
     * reported as deleted.
     */
    public String getRemotePath(ProjectStatus aFile) {
    	if(controller.isTagProject(aFile))
    		return "Cannot merge tag project.";
		if (aFile instanceof PageNode) {
			PageNode node = (PageNode) aFile;
			if (node.isVisible()) {
				return "Project was deleted.";
			}
		}  
    	return null;    	
    }

	/**
	 * Passes this delegate so the merge dialog's branch source can query the server through it.
	 */
	public ViewStateBase createDialog(Component aParent,
			ProjectStatus aProjectData) {
		return controller.showMergeDialog(this, aParent, aProjectData);
	}

	public ExportOptions processDialog(ViewStateBase aResult,
			RevisionItem2 aRepository) {
		return project.prepareMerge(aResult, aRepository);
	}

	public ItemInfo mergeProjects(Project2 aMonitor,
			Project2 target, SyncRequest aSource,
			RevisionItem2 aPath, String aResult) {

		return project.mergeProjects(controller, aMonitor, target, aSource,
				aPath, aResult);
	}

	/**
	 * A new NodeLabeler on each call.
	 */
	public ProjectBranchResolver getConfig() {
		return new NodeLabeler();
	}
}
