/*
 * Sends its item's action command, "private" as set in addModelMenu, to setVisibility for an
 * undoable change.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrivateVisibilityListener implements ActionListener
{
	final ElementPopupMenu owner;

	PrivateVisibilityListener( ElementPopupMenu owner)
	{
		this.owner = owner;
	}

	public void actionPerformed( ActionEvent ae)
	{
		owner.setVisibility( ae.getActionCommand());
	}
}
