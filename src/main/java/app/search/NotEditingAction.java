package app.search;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
	 * Runs the current delete action, but not while a cell of the table is
	 * being edited.
	 */
	class NotEditingAction extends AbstractAction
	{
		final RequirementTablePanel owner;
		NotEditingAction(RequirementTablePanel _obj) { owner = _obj;}
		
		public void actionPerformed(ActionEvent e)
		{
			// While a cell is being edited the key is left for the editor, so deleting text in a
			// cell never deletes rows.
			if (!owner.table.getTable().isEditing())
			{
				AbstractAction delete = owner.createDeleteAction();
				if (delete != null)
					delete.actionPerformed(e);
			}
		}
	}
