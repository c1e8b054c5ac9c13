/*
 * Copies the check state of the owning menu's carriage-return item into the shared project-tree
 * options whenever that item fires.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.settings2.OptionsRegistry;

class CarriageReturnListener implements ActionListener
{
	final TreeContextMenu menu;
	
	CarriageReturnListener(TreeContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) 
	{
		// The state comes from the menu's field, not the event source, so this listener belongs on
		// that one item.
		OptionsRegistry.getInstance().getProjectTreeOptions().
				setShowCarriageReturn(menu.showCarriageReturnItem.isSelected());
	}
	
}
