package app.connection;

import app.vcs.sync.ProjectFile;

/**
 * Represents project user.
 */
abstract class Member {
	
	/** Read permission. */
	private boolean read = false;
	
	/** Update permission. */
	private boolean update = false;
	
	/** Returns member name. */
	public abstract String getName();
	
	/** Returns member label. */
	public abstract String getLabel();
	
	/** Checks if given user matches this user. */
	public abstract boolean matches(ProjectFile user);
	
	/** Checks if this member is a group. */
	public abstract boolean isGroup();

    /** Sets read permission. */
    public void setRead(boolean read) {
        this.read = read;
    }

    /** Returns read permission. */
    public boolean isRead() {
        return read;
    }

    /** Sets update permission. */
    public void setUpdate(boolean update) {
        this.update = update;
    }

    /** Returns update permission. */
    public boolean isUpdate() {
        return update;
    }
}
