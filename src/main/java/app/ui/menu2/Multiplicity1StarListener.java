/*
 * Sets the menu element's multiplicity to "1..*" through setMultiplicity, which does the lock
 * check and undo edit.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Multiplicity1StarListener implements ActionListener
{
	final ElementPopupMenu owner;

	Multiplicity1StarListener( ElementPopupMenu owner)
	{
		this.owner = owner;
	}

	public void actionPerformed( ActionEvent ae)
	{
		owner.setMultiplicity( "1..*");
	}
}
