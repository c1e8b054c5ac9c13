/*
 * Menu action that stores the chosen item's action command as an attribute of the menu's element.
 * It runs only when the element is editable, and the change is made inside a compound edit.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;

class ExpandedDiagramAction extends ActionBase
{
	ExpandedDiagramAction(DiagramMenu2 adaptee)
	{
		super();
		this.owner = adaptee;
	}
	
	public void performAction(VPAction action, VPContext context, ActionEvent event)
	{
		if ( owner.isEditable() )
		{
			CompoundEdit ce = new CompoundEdit();
			// This compound edit is begun and ended here, like the convert actions.
			ce.begin(new CreateCommand(owner.element, 6, 
					"Expanded Diagram Content", 1));
			ce.setMode(0);
			// The attribute value is the raw command string of the selected item, stored
			// unchanged.
			owner.element.setAttribute("2SeExDiCo", (Object) event.getActionCommand());
			ce.end();
		}
	}
	
	final DiagramMenu2 owner;
}
