/*
 * Handles a check box menu item click by writing the item's selected state into one boolean
 * property of the popup menu's element, as an undoable edit.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import app.undo.CompoundEdit;
import app.galriza.UndoMessageFactory;

class BooleanItemListener implements ActionListener
{
	final ElementPopupMenu owner;
	final String labelKey;
	final String property;

	BooleanItemListener( ElementPopupMenu owner, String labelKey, String property)
	{
		this.owner = owner;
		this.labelKey = labelKey;
		this.property = property;
	}

	public void actionPerformed( ActionEvent ae)
	{
		if ( owner.element.isAllowModifyForLocked() == true) 
		{
			// The edit is created before the property is written and committed after it. A null
			// edit skips the commit.
			CompoundEdit ce = UndoMessageFactory.createPropertyCommand( owner.element, labelKey, property);
			JCheckBoxMenuItem item = (JCheckBoxMenuItem) ae.getSource();

			// Swing has already toggled the check box when the action fires, so isSelected returns
			// the new value.
			owner.element.setModelPropertyAsBoolean( property, item.isSelected());

			if ( ce != null) ce.commit();
		}
	}
}
