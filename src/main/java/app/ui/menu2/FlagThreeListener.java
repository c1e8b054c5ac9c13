/*
 * Passes the check state of the menu's third flag item to TreeContextMenu.setFlagThree, which sets
 * it on a ModelTree model.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlagThreeListener implements ActionListener
{
	final TreeContextMenu menu;
	
	FlagThreeListener(TreeContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		TreeContextMenu.setFlagThree(menu, menu.showFlagThree.isSelected());
	}
	
}
