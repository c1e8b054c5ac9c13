/*
 * Collects the objects tied to one commit: the project, the commit context, a resource holder, a
 * working-copy backup, the local modification result and a commit hook. release, also reached
 * through dispose, frees them in a fixed order: it disposes the project, closes the holder's
 * resources, deletes the backup, then closes the resources of the commit context's session.
 * isCancel reads active, getCommitInfo reads the user field and getProject reads the lock.
 */
package app.vcs.model;

import app.checkin.serial.CommitContext;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ResourceHolder;
import app.commit.LocalModificationResult;
import app.teamwork2.WorkingCopyBackup;
import app.project.Project2;

public class ItemContext extends BaseItem {

	private boolean active;
	private CommitContext user;
	private Project2 lock;
	private ResourceHolder handler;
	private WorkingCopyBackup session;
	private LocalModificationResult request;
	private String key;
	private app.model.editor.CommitHook commitHook;

	public void setCommitHook(app.model.editor.CommitHook commitHook) {
		this.commitHook = commitHook;
	}

	public app.model.editor.CommitHook getCommitHook() {
		return commitHook;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setUser(CommitContext user) {
		this.user = user;
	}

	public CommitContext getUser() {
		return user;
	}

	public void setLock(Project2 lock) {
		this.lock = lock;
	}

	public Project2 getLock() {
		return lock;
	}

	public void setHandler(ResourceHolder handler) {
		this.handler = handler;
	}

	public ResourceHolder getHandler() {
		return handler;
	}
	
	/**
	 * Each step is skipped when its object is null, so a partly filled context can be released.
	 * Fields are not cleared afterwards, so a second call repeats each step on the same objects.
	 */
	public void release() {
		Project2 n = getLock();
		if (n != null)
			n.dispose();
		if (getHandler() != null)
			getHandler().closeResources();
		if (session != null)
			session.deleteBackup();
		
		CommitContext user = getUser();
		if (user != null) {
			
			// The session here is the ProjectUpdateResult carried by the commit context, not the
			// backup field of the same name.
			ProjectUpdateResult info = user.getSession();
			if (info != null)
				info.closeResources();
		}
	}

	/** Nothing was committed: the project was up to date or had no change (prepareCommit marks it active). */
	public boolean isCancel() {
		return isActive();
	}

	/** The commit's context (its user part). */
	public CommitContext getCommitInfo() {
		return getUser();
	}

	/** The local project the commit was prepared from (its lock). */
	public Project2 getProject() {
		return getLock();
	}

	/** The name of the project the commit was prepared from; null without one. */
	public String getModelDescription() {
		return getLock() == null ? null : getLock().getName();
	}

	public void dispose() {
		release();
	}

	public void setSession(WorkingCopyBackup session) {
		this.session = session;		
	}

	public WorkingCopyBackup getSession() {
		return session;
	}

	public void setRequest(LocalModificationResult request) {
		this.request = request;
	}

	public LocalModificationResult getRequest() {
		return request;
	}
}
