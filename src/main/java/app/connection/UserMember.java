package app.connection;

import app.vcs.sync.ProjectFile;

/**
 * Represents project user.
 */
class UserMember extends Member {

	/** Project file. */
	private final ProjectFile user;
	
	public UserMember(ProjectFile user) {
		this.user = user;
	}
	
	/** Returns user. */
	public ProjectFile getUser() {
	    return user;
	}
	
	/** Returns member name. */
	public String getName() {
		// The name is the path and the label is the title. Matching uses a third value, the file
		// name.
		return user.getPath();
	}

	/** Returns member label. */
	public String getLabel() {
		return user.getTitle();
	}

	/** Checks if given project file matches this file. */
	public boolean matches(ProjectFile file) {
	    return file.getName().equals(user.getName());
	}
	
	/** Checks if this member is a group. */
	public boolean isGroup() {
		return false; 
	}
	
	/** Checks if this member is a pending invitee. */
	public boolean isInvitee() {
		return isPendingInvite(user);
	}

	/** Returns true if given file is a pending invite. */
	public static boolean isPendingInvite(ProjectFile file) {
		// A pending invite has an owner but no size. A file with a size, or with no owner, is
		// treated as a regular user.
		return file.getOwner() != null && 
			file.getSize() == null;
	}
}
