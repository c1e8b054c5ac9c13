/*
 * Wraps the state of one commit so the upload step can ask whether the server has moved past the
 * version the commit was based on. runNewerVersionCheck hands the stored project, path, base
 * version, project file and merge controller, plus the version being committed, to the committer's
 * checkServerNewerVersion.
 */
package app.commit;

import java.io.File;

import app.checkin.MergeCommitController;
import app.checkin.serial.CommitUpdateResult;
import app.vcs.model.RemoteItem;

public class CommitCheckTask {
	private final int version;
	private final File projectFile;
	private final MergeCommitController model;
	
	private final String projectPath;
	final ProjectCommitter2 committer;
	private final RemoteItem project;

	public CommitCheckTask(ProjectCommitter2 committer, RemoteItem aTwProject, String aProjectPathName, int aOldVersion, File aVppFile, MergeCommitController aProjectMerger) {
		this.committer = committer;
		this.project = aTwProject;
		this.projectPath = aProjectPathName;
		this.version = aOldVersion;
		this.projectFile = aVppFile;
		this.model = aProjectMerger;
	}

	/**
	 * Null means no newer version was found and the commit can go ahead. A non-null result is
	 * flagged as server-newer and carries the re-stamped project file produced by the committer.
	 */
	public CommitUpdateResult runNewerVersionCheck(int aCommitVersion) {
		final File lNewerVppFile = committer.checkServerNewerVersion(project, projectPath, version, projectFile, model, aCommitVersion);
		if(lNewerVppFile != null) {
			CommitUpdateResult lCommitResult = new CommitUpdateResult();
			lCommitResult.setServerHasNewerVersion(true);
			lCommitResult.setNewerProjectFile(lNewerVppFile);
			return lCommitResult;
		}
		
		return null;
	}

}
