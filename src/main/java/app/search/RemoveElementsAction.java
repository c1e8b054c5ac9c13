/*
 * Removes the given elements through the owning requirement table panel when the action fires. Any
 * cell edit in progress is cancelled first, so its pending value is discarded, not committed. The
 * selection and toolbar are reset only when removeElements reports success.
 */
package app.search;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.table.TableCellEditor;

import app.model.ModelElement3;

/**
	 * Action to remove one or more items.
	 */
	class RemoveElementsAction extends AbstractAction
	{
		final Collection items;
		final RequirementTablePanel owner;
		RemoveElementsAction(RequirementTablePanel _obj, String name,
				Icon icon, Collection _list)
		{
			super(name, icon);
			owner = _obj;
			items = _list;
		}

		public void actionPerformed(ActionEvent e)
		{
			if (owner.table.getTable().isEditing())
			{
				TableCellEditor editor = owner.table.getTable().getCellEditor();
				if (editor != null)
					editor.cancelCellEditing();
			}
			// The typed array keeps the cast valid; an empty collection passes a zero-length
			// array.
			if (owner.removeElements(
					(ModelElement3[]) items
							.toArray(new ModelElement3[items.size()]), 
							owner.table.getTable()))
			{
				//force selection to clear
				owner.table.getTable().clearSelection();
				owner.refreshToolbar();
			}
		}
	}
