package app.dock;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Handles a change in state
 * 
 * 
 */
class ChangeHandler implements ChangeListener {
	/** owner */
	final ToolbarButtonGroup owner;

	/**
	 * Creates a change handler for a specified button group
	 * 
	 * @param owner
	 */
	ChangeHandler(ToolbarButtonGroup owner) {
		// The popup button mirrors the enabled state of the selected button; with no selection it
		// is left as is.
		this.owner = owner;
	}

	/**
	 * Invoked when the state changes
	 * 
	 * @param event
	 */
	public void stateChanged(ChangeEvent event) {
		// is the selected button not null?
		if (owner.getSelectedButton() != null)
			owner.getButton().setEnabled(
					owner.getSelectedButton().isEnabled());
	}
}
/** The <code>ChangeHandler</code> class handles a change in component state. */
