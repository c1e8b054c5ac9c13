/*
 * Passes the check state of the menu's first flag item to TreeContextMenu.setFlagOne, which
 * applies it to a ModelTree model.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlagOneListener implements ActionListener
{
	final TreeContextMenu menu;
	
	FlagOneListener(TreeContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		TreeContextMenu.setFlagOne(menu, menu.showFlagOne.isSelected());
	}
	
}
