/*
 * Sends its item's action command, "protected" as set in addModelMenu, to setVisibility for an
 * undoable change.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProtectedVisibilityListener implements ActionListener
{
	final ElementPopupMenu owner;

	ProtectedVisibilityListener( ElementPopupMenu owner)
	{
		this.owner = owner;
	}

	public void actionPerformed( ActionEvent ae)
	{
		owner.setVisibility( ae.getActionCommand());
	}
}
