package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Handles menu item selection
 * 
 * 
 */
class MenuItemListener implements ActionListener {
	/** owner */
	final ToolbarButtonGroup owner;

	/**
	 * Creates a menu item listener
	 * 
	 * @param owner
	 */
	MenuItemListener(ToolbarButtonGroup owner) {
		// The clicked menu item's position in the popup is used as the button index, so popup
		// items and group buttons must stay in the same order.
		this.owner = owner;
	}

	/**
	 * Invoked when an action occurs
	 * 
	 * @param event
	 */
	public void actionPerformed(ActionEvent event) {
		// get the correct button
		ToolbarButton button = owner.getButton(owner.getPopupMenu()
				.getComponentIndex((JMenuItem) event.getSource()));
		// update the button
		owner.selectButton(button);
		// fire an action event
		owner.fireAction(event);
		// Selection and the action event happen before the menu-hidden callback.
		owner.onMenuHidden();
	}
}
/** The <code>MenuItemListener</code> class handles menu item selection. */
