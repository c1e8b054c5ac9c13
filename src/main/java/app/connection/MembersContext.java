package app.connection;

import app.sync2.TeamworkManager;
import app.vcs.sync.FolderInfo;
import app.vcs.sync.PermissionSet;
import app.vcs.sync.ProjectAccess;
import app.vcs.sync.RepositoryConnection;

/**
 * Gives access to the state of the members page.
 */
public interface MembersContext {
	
	/** Returns teamwork session. */
	TeamworkManager getSession();

	/** Returns local import project context. */
	RepositoryConnection getProjectInfo();
	
	/** Sets whether this page contains valid data. */
	void setValid(boolean valid);
	
	/** Checks if this page contains valid data. */
	boolean isValid();	

	/** Sets the error message. */
	void setError(String errorMessage);
	
	/** Returns the error message. */
	String getError();	

	/** Sets the member of the current user. */
	void setSelected(Member selectedMember);
	
	/** Returns the member of the current user. */
	Member getSelected();	
	
	/** Publishes user list. */
	void setMembers(Member[] list);
	
	/** Returns user permissions. */
	ProjectAccess[] getUserPermissions();
	
	/** Returns member permissions. */
	FolderInfo[] getMemberPermissions();
	
	/** Returns group permissions. */
	PermissionSet[] getGroupPermissions();
}
