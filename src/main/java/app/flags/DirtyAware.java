package app.flags;

/** A code model element that remembers whether the source must still be written for it. */
public interface DirtyAware {
	boolean isDirty();

	void setDirty(boolean dirty);
}
