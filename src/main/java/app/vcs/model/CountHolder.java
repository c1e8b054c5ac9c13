package app.vcs.model;

/**
 * Added and removed counts with a flag and message; counts start at zero and are not checked.
 */
public class CountHolder {

	private boolean flagged;
	private int added, removed;
	
	private String message;
	
	public boolean isFlagged() {
		return flagged;
	}
	/** The ClearCase merge export reads the flag under this name: it writes the prop file compact. */
	public boolean isKeepOriginal() {
		return flagged;
	}
	/** The CVS merge export reads the same flag: it stores the prop file even when it is unchanged. */
	public boolean isOverwrite() {
		return flagged;
	}
	/** The Perforce merge export reads the same flag as the save option of the prop file. */
	public boolean isWithComments() {
		return flagged;
	}
	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
	public int getAdded() {
		return added;
	}
	public void setAdded(int added) {
		this.added = added;
	}
	public int getRemoved() {
		return removed;
	}
	public void setRemoved(int removed) {
		this.removed = removed;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
