/*
 * Passes the check state of the menu's second flag item to TreeContextMenu.setFlagTwo, which
 * applies it to a ModelTree model.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlagTwoListener implements ActionListener
{
	final TreeContextMenu menu;
	
	FlagTwoListener(TreeContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {		
		TreeContextMenu.setFlagTwo(menu, menu.showFlagTwo.isSelected());
	}
	
}
