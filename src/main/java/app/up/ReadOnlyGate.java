/*
 * Process-wide lock flag held by a lazily created singleton. While it is set, disableIfLocked
 * disables the action it is given; clearing it enables nothing again.
 */
package app.up;

import org.eclipse.jface.action.IAction;

public class ReadOnlyGate {

	private static ReadOnlyGate instance = null;
	private boolean locked = false;

	public static ReadOnlyGate getInstance() {
		if(instance == null)
			instance = new ReadOnlyGate();
		return instance;
	}

	public void setLocked(boolean val) {
		locked = val;
	}
	
	public boolean isLocked() {
		return locked;
	}
	
	public void disableIfLocked(IAction action) {
		if(locked)
			action.setEnabled(false);
	}
}
