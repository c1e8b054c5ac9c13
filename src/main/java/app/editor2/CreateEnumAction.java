package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.enums.EnumerationDialog;

/**
 * Opens the enumeration dialog over the editor panel.
 */
class CreateEnumAction implements ActionListener
{
	final AddButtonController controller;
	
	CreateEnumAction(AddButtonController controller)
	{
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e)
	{
		EnumerationDialog.open(this.controller.owner.getPanel(), this.controller.owner.context, true);
	}
}
