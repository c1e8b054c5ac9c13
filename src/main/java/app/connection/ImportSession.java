/*
 * Member context for the dialog-free import. It keeps a validity flag, an error text, a selected
 * member and a member list, and turns that list into the three permission arrays that
 * importProject copies into the project settings.
 */
package app.connection;

import java.util.ArrayList;

import app.sync2.TeamworkManager;
import app.vcs.sync.FolderInfo;
import app.vcs.sync.PermissionSet;
import app.vcs.sync.ProjectAccess;
import app.vcs.sync.RepositoryConnection;

// new project context
final class ImportSession implements MembersContext {
	final TeamworkManager context;
	final RepositoryConnection settings;
	
	// valid flag
	private boolean ready;
	// error
	private String path;
	// member selection
	private Member selected;
	// existing members list
	private ArrayList<Member> members;
	
	ImportSession(TeamworkManager context, RepositoryConnection settings) {
		this.context = context;
		this.settings = settings;
		members = new ArrayList<Member>();
	}
	
	public TeamworkManager getSession() { return context; }
	
	public RepositoryConnection getProjectInfo() { return settings; }
	
	public void setValid(boolean value) {	ready = value; }
	
	public boolean isValid() { return ready; }
	
	public void setError(String error) { path = error; }
	
	public String getError() { return path; }
	
	public void setSelected(Member member) { selected = member; }
	
	public Member getSelected() { return selected; }
	
	/**
	 * Replaces the whole list with the given members, in order. A null array leaves the list
	 * empty.
	 */
	public void setMembers(Member[] members) {
		this.members.clear();
		if (members != null) {
			for (Member property : members) {
				this.members.add(property);
			}
		}
	}

	/**
	 * Each permission getter converts the current member list through MembersPanel on every call,
	 * so a later setMembers changes what they return.
	 */
	public ProjectAccess[] getUserPermissions() {
		return MembersPanel.toUserPermissions(members);
	}
	
	public FolderInfo[] getMemberPermissions() {
		return MembersPanel.toMemberPermissions(members);
	}
	
	public PermissionSet[] getGroupPermissions() {
		return MembersPanel.toGroupPermissions(members);
	}
}
