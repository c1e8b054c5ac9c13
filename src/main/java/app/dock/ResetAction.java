package app.dock;

/**
 * Stops the popup timer of a button group and shows its popup
 * 
 * 
 */
class ResetAction extends CornerHandle {
	/** owner */
	final ToolbarButtonGroup owner;

	/**
	 * Creates <code>ResetAction</code> for a button group
	 * 
	 * @param owner
	 */
	ResetAction(ToolbarButtonGroup owner) {
		// Runs when the animation's corner is clicked: the pending popup timer is stopped first so
		// the popup is not shown a second time.
		this.owner = owner;
	}

	/**
	 * Stops the popup timer and shows the popup
	 */
	@Override
	protected void onCornerClick() {
		// stop the timer
		owner.stopPopupTimer();
		// shows the popup
		owner.showPopup();
	}
}
