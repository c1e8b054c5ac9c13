/*
 * Adapts the shared commit-lock wait to one Perforce project. Listener registration goes through
 * the provider. Updates count only when they match this project's connection, full path and
 * display name. The pending-commit identity is the project file's current revision holder, read
 * from the server on each call.
 */
package vcs.perforce;

import app.checkin.serial.Identity;
import app.commit.CommitLock;
import app.commit.EntryHolder;
import app.commit.EntryListener;

public class ProjectLocker extends CommitLock {
	
	private final PerforceProvider context;
	private final PerforceFile project;
	
	public ProjectLocker(PerforceProvider context, PerforceFile file) {
		this.context = context;
		project = file;
	}
	
	@Override
	public void waitForCommit(String path) {
		super.waitForCommit(path);
	}
	
	@Override
	protected void addListener(EntryListener al) {
		context.listEntries(al);
	}
	
	@Override
	protected void removeListener(EntryListener al) {
		context.unlistEntries(al);
	}

	@Override
	protected String getProjectName() {
		return context.getCommitHandler().getWorkingCopyName(project);
	}

	@Override
	protected Identity getPendingCommit() {
		return context.getFileRevision(project.getLocation().getConnection(), project.getLocation().getDirectory(), project.getDisplayName(), project.getClientName());
	}

	/**
	 * Performs the same server lookup as getPendingCommit, but can be called from outside the
	 * class.
	 */
	public Identity fetchLock() {
		return context.getFileRevision(project.getLocation().getConnection(), project.getLocation().getDirectory(), project.getDisplayName(), project.getClientName());
	}

	public boolean isLockRequired() {
		return true;
	}

	public boolean isUnlockRequired() {
		return true;
	}

	@Override
	protected boolean isRelevant(EntryHolder rie) {
		PerforceFile rf = (PerforceFile) rie.getEntry();
		PerforceLocation rl = rf.getLocation();
		PerforceLocation l = project.getLocation();
		// All three must match: the connection, the full location path, and the project display
		// name.
		return l.getConnection().equals(rl.getConnection())
				&& l.getFullPath().equals(rl.getFullPath())
				&& project.getDisplayName().equals(rf.getDisplayName())
		;
	}
	
	@Override
	protected boolean isSameProject(String name) {
		// Queries the server on every call; a null identity means no holder, so the answer is
		// false.
		Identity pc = getPendingCommit();
		if (pc != null) {
			String currentUser = pc.getName();
			// compare only the part before '@'
			int index = currentUser.indexOf('@');
			// For example, "user@host" is compared as "user". A name with no '@' is compared
			// whole.
			if(index!=-1) {
				currentUser = currentUser.substring(0, index);
			}
			if (name.equals(currentUser)) {
				return true;
			}
		}
		return false;
	}

}
