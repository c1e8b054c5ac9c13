package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.laf.HotkeyGuard;

/**
 * Handles menu selection and raises a corresponding action event
 * 
 * 
 */
class ItemActionListener implements ActionListener {
	/** item */
	private ToolbarButton item;
	/** owner */
	final ToolbarButtonGroup owner;

	/**
	 * Create an action listener for a given button group
	 * 
	 * @param owner
	 * @param button
	 */
	ItemActionListener(ToolbarButtonGroup owner, ToolbarButton button) {
		// The item is fixed at creation; one listener serves exactly one button.
		this.owner = owner;
		item = button;
	}

	/**
	 * Handles an action event
	 * 
	 * @param event
	 */
	public void actionPerformed(ActionEvent event) {
		// do we have hotkeys enabled?
		if (HotkeyGuard.isHotkeyAllowed(item.getHost())) {
			// select the item
			item.selectInParent();
			// update the button
			owner.selectButton(item);
			// fire an event
			owner.fireAction(event);
			// Nothing happens unless hotkeys are allowed for the item's host; order matches
			// MenuItemListener.
			owner.onMenuHidden();
		}
	}
}
/** The <code>ItemActionListener</code> class handles menu selection and raises a corresponding action event. */
