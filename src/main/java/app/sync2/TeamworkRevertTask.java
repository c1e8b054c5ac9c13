/*
 * Reverts a project to its state before revision toRev. It checks out fromRev, exports revision
 * toRev - 1 over the local project file, restores the version and time read from the original file
 * and validates the result with ModelDiffLog. When the project is locked by others and the handler
 * is an AppContext, revisions toRev through fromRev are also reverted there. revertRevision stores
 * the project and its flags, so rollback must come after it in order to check that revision out
 * again.
 */
package app.sync2;

import java.io.File;

import app.db.FileUtils;
import app.db.ProjectUtils2;
import app.format.FormatChecker;
import v.modeldiff.ModelDiffLog;
import app.host.HostException;
import app.model8.ListItem2;
import app.model8.RevertResult;
import app.project.VersionInfo;
import app.model.ModelCopier;
import app.version.VersionParser;
import app.teamwork3.AppContext;
import app.vcs.sync.ItemList;
import app.vcs.sync.RevisionSet;
import app.util.Logger;
import teamwork.ui.ProjectItem;

public class TeamworkRevertTask {
	private TeamworkManager teamwork;
	/**
	 * The flags value read from the project at the start of a revert, which rollback uses as the
	 * revision to check out.
	 */
	private int revision;
	private ProjectItem project;
	
	public TeamworkRevertTask(TeamworkManager teamwork) {
		super();
		this.teamwork = teamwork;
	}

	public RevertResult revertRevision(ProjectItem _project, int toRev, int fromRev) {
		Logger.info("[Teamwork Revert Revision] Revert " + _project.getName17() + " revision " + toRev + " - " + fromRev);
		
		this.project = _project;
		this.revision = _project.getFlags();
		
		RevertResult result = new RevertResult();
		
		Logger.info("[Teamwork Revert Revision] Checkout " + _project.getName17() + " revision " + fromRev);
		// check out revision to local
		ListItem2 list = teamwork.checkoutProjectRevision(_project, fromRev);
		// A non-blank error from the checkout stops the revert before any file is touched.
		if(list.getErrorMessage() != null && list.getErrorMessage().trim().length() > 0) {
			result.setError(list.getErrorMessage());
			return result;
		}
		
		Logger.info("[Teamwork Revert Revision] Export " + _project.getName17() + " revision " + (toRev - 1));
		// export to vpp to revert to
		File vpp = new File(_project.getLocalPath());
		// The export of revision toRev - 1 is the state kept; for example, toRev 3 exports
		// revision 2.
		this.teamwork.getHandler().exportTo(_project, vpp, "vpp", toRev - 1);
		Logger.info("[Teamwork Revert Revision] Update vpp teamwork info");
		
		// change vpp teamwork info to teamwork info
		VersionInfo tinfo = null;
		File original = TeamworkManager.getOriginalFile(vpp);
		// Version info comes from the original file in either format. A load failure is logged and
		// ends in the null check below.
		if(FormatChecker.isLegacyZip(original)) {
			try {
				tinfo = ModelCopier.load(original);
			} catch (Exception e) {
				Logger.info(e);
			}
		} else {
			tinfo = VersionParser.parse(original);
		}
		
		if(tinfo == null) {
			result.setError("Cannot find teamwork info in " + original.getAbsolutePath());
			return result;
		}
		
		try {
			// When the export left a separate project file, its content replaces the local file
			// and the extra file is removed.
			File projectFile = ProjectUtils2.getProjectFile(vpp);
			if(projectFile != null){
				FileUtils.copyFile(projectFile, vpp);
				projectFile.delete();
			}
		} catch (HostException e) {
			Logger.info(e);
			result.setError("Error when convert project " + vpp.getAbsolutePath());
			return result;
		}
		
		
		ProjectUtils2.setProjectVersionAndTime(vpp, tinfo.getVersion(), tinfo.getTime());
		
		Logger.info("[Teamwork Revert Revision] Validate history");
		try {
			ModelDiffLog.compareModels(vpp, original);
		} catch (Exception e) {
			Logger.info(e);
			result.setError(e.getMessage());
			return result;
		}
		
		if (teamwork.isLockedByOthers(_project)) {
			BaseRepository handler = teamwork.getHandler();
			// With another user's lock but a handler that is not an AppContext, the result keeps
			// its initial state.
			if(handler instanceof AppContext) {
				RevisionSet set = new RevisionSet();
				
				// The range is inclusive: toRev 3 and fromRev 5 give revisions 3, 4 and 5.
				int[] revs = new int[fromRev - toRev + 1];
				for(int i = 0; i < revs.length; i++) {
					revs[i] = toRev + i;
				}
				set.setRevisions(revs);
				ItemList items = ((AppContext)handler).revertRevisions(project, set);
				if(items != null && items.isSuccess()) {
					result.setSuccess(true);
				} else {
					result.setSuccess(false);
					result.setError(items == null ? "Revert tw file failed." : items.getErrorMessage());
				}
			}
			
		} else {
			// When no one else holds a lock, the local revert alone counts as success.
			result.setSuccess(true);
		}
		
		return result;
	}	
	
	public void rollback() {
		// check out the revision the project had before the revert
		teamwork.checkoutProjectRevision(project, revision);		
	}	
}
