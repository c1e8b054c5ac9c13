/*
 * Sets the menu element's multiplicity to "Unspecified" through setMultiplicity, which does the
 * lock check and undo edit.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MultiplicityUnspecifiedListener implements ActionListener
{
	final ElementPopupMenu owner;

	MultiplicityUnspecifiedListener( ElementPopupMenu owner)
	{
		this.owner = owner;
	}

	public void actionPerformed( ActionEvent ae)
	{
		owner.setMultiplicity("Unspecified");
	}
}
