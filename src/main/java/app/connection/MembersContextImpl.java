package app.connection;

import app.sync2.TeamworkManager;
import app.vcs.sync.FolderInfo;
import app.vcs.sync.PermissionSet;
import app.vcs.sync.ProjectAccess;
import app.vcs.sync.RepositoryConnection;

/**
 * Gives access to the state of the members panel.
 */
class MembersContextImpl implements MembersContext {
	
	/** Parent panel. */
	final MembersPanel owner;
	
	MembersContextImpl(MembersPanel owner) {
		super();
		this.owner = owner;
	}
	
	/** Returns teamwork session. */
	public TeamworkManager getSession() {
		// The session and connection come from the controller on each call, not from a copy.
		return owner.controller.getContext();
	}

	/** Returns local import project context. */
	public RepositoryConnection getProjectInfo() {
		return owner.controller.getRepositoryConnection();
	}
	
	/** Sets whether this page contains valid data. */
	public void setValid(boolean valid) {
		// These write the panel fields directly, so loadMembers and checkAssignments share state
		// with the panel.
		owner.valid = valid;
	}
	
	/** Checks if this page contains valid data. */
	public boolean isValid() {
		return owner.isDataValid();
	}

	/** Sets the error message. */
	public void setError(String errorMessage) {
		owner.errorMessage = errorMessage;
	}
	
	/** Returns the error message. */
	public String getError() {
		return owner.errorMessage;
	}

	/** Sets the member of the current user. */
	public void setSelected(Member selectedMember) {
		// Selected means the current user's member. It is compared by identity in
		// MembersTableModel.isCellEditable.
		owner.selectedMember = selectedMember;
	}
	
	/** Returns the member of the current user. */
	public Member getSelected() {
		return owner.selectedMember;
	}

	/** Publishes user list. */
	public void setMembers(Member[] users) {
		// This replaces all rows and then reapplies the current search filter.
		owner.tableModel.setMembers(users);
	}
	
	/** Returns user permissions. */
	public ProjectAccess[] getUserPermissions() {
		return owner.getUserPermissions();
	}
	
	/** Returns member permissions. */
	public FolderInfo[] getMemberPermissions() {
		return owner.getMemberPermissions();
	}
	
	/** Returns group permissions. */
	public PermissionSet[] getGroupPermissions() {
		return owner.getGroupPermissions();
	}
}
