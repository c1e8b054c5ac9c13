/*
 * When clicked, switches the owning menu's tree to mode 2 through setTreeMode.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetTypeListener implements ActionListener
{
	final TreeContextMenu2 owner;

	ResetTypeListener(TreeContextMenu2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent ae) {
		owner.setTreeMode((byte) 2);
	}
}
