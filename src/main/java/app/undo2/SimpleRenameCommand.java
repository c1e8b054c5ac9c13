/*
 * Adds nothing to the inherited rename; arguments pass straight through.
 */
package app.undo2;

import app.checkin.ModelProperty;

public class SimpleRenameCommand extends RenameCommand
	{
	public SimpleRenameCommand(ModelProperty property, String newName, String oldName)
		{
		super(property, newName, oldName);
		}
	}
