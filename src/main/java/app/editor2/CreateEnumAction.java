/*
 * Handles the "Create Enumeration..." menu item by opening the enumeration editor over the tag
 * editor's panel with the owner's project context.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.enumerations.EnumerationEditor;

class CreateEnumAction implements ActionListener
{
	final AddButtonController controller;
	
	CreateEnumAction(AddButtonController controller)
	{
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e)
	{
		EnumerationEditor.open(this.controller.owner.getPanel(), this.controller.owner.context, true);
	}
}
