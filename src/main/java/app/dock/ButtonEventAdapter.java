package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import app.ui.handlers.DefaultInputListener;

/**
 * Handles button events from the button group
 * 
 * 
 */
class ButtonEventAdapter extends DefaultInputListener {
	/** owner */
	final ToolbarButtonGroup owner;

	/**
	 * Creates a <code>ButtonEventAdapter</code> for a specified
	 * <code>ToolbarButtonGroup</code>
	 * 
	 * @param owner
	 */
	ButtonEventAdapter(ToolbarButtonGroup owner) {
		this.owner = owner;
	}

	/**
	 * Invoked when the connected <code>ToolbarButton</code> receives an action to
	 * fire
	 * 
	 * @param button
	 * @param event
	 */
	@Override
	public void onActionPerformed(ToolbarButton button, ActionEvent event) {
		// select the activated button
		owner.selectButton(button);
	}

	/**
	 * Invoked when a mouse button is pressed over the <code>ToolbarButton</code>
	 * 
	 * @param button
	 * @param event
	 */
	@Override
	public void onMousePressed(ToolbarButton button, MouseEvent event) {
		// are we in sleek mode?
		if (owner.getHost().isSleek()) {
			// restart
			owner.popupTimer.restart();
		}
	}

	/**
	 * Invoked when a mouse button is released over the <code>ToolbarButton</code>
	 * 
	 * @param button
	 * @param event
	 */
	@Override
	public void onMouseReleased(ToolbarButton button, MouseEvent event) {
		// are we in sleek mode?
		if (owner.getHost().isSleek()) {
			// Releasing the mouse in sleek mode stops the timer started on press, so only a long
			// press opens the popup.
			owner.stopPopupTimer();
		}
	}
}
/** The <code>ButtonEventAdapter</code> class handles button events from the button group. */
