/*
 * A mutable holder for a dirty flag and a locked flag, both false until set.
 */
package teamwork.ui;

public class StateFlags {

	private boolean dirty;
	private boolean locked;

	public boolean getDirty() {
		return this.dirty;
	}

	public void setDirty(boolean f) {
		this.dirty = f;
	}
	
	public boolean getLocked() {
		return this.locked;
	}

	public void setLocked(boolean flag) {
		this.locked = flag;
	}

}
