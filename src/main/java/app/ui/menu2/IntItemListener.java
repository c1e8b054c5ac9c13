/*
 * Writes a fixed int into one model property of the popup menu's element when its radio item is
 * chosen. The write is wrapped in an undo edit and skipped when the element refuses modification
 * while locked.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.undo.CompoundEdit;
import app.galriza.UndoMessageFactory;

class IntItemListener implements ActionListener
{
	final ElementPopupMenu owner;
	final String labelKey;
	final String property;
	final int value;

	IntItemListener( ElementPopupMenu owner, String labelKey, String property, int value)
	{
		this.owner = owner;
		this.labelKey = labelKey;
		this.property = property;
		this.value = value;
	}

	public void actionPerformed( ActionEvent ae)
	{
		if ( owner.element.isAllowModifyForLocked() == true)
		{
			CompoundEdit ce = UndoMessageFactory.createPropertyCommand( owner.element, labelKey, property);

			owner.element.setModelPropertyAsInt( property, value);

			if ( ce != null) ce.commit();
		}
	}
}
