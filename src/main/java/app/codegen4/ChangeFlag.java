package app.codegen4;

/**
 * Shared changed flag for the container result classes.
 */
public class ChangeFlag {
	private boolean changed;

	public void setChanged( boolean changed) {
		this.changed = changed;
	}

	public boolean isChanged() {
		return changed;
	}

	/** Whether the container was changed, as isChanged. */
	public boolean isModified() {
		return isChanged();
	}
}
