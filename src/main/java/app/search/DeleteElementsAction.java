/*
 * Deletes the given elements together with their related elements through the owning requirement
 * table panel. Before that, any cell edit in progress is cancelled so its pending value is dropped
 * rather than committed. The selection is cleared and the toolbar refreshed only when the owner's
 * deleteElements returns true.
 */
package app.search;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.table.TableCellEditor;

import app.model.ModelElement3;

/**
	 * Action to delete one or more items together with their related items.
	 */
	class DeleteElementsAction extends AbstractAction
	{
		final Collection items;
		final Collection relatedItems;
		final RequirementTablePanel owner;
		DeleteElementsAction(RequirementTablePanel _obj, String name,
				Icon icon, Collection _list, Collection _related)
		{
			super(name, icon);
			owner = _obj;
			items = _list;
			relatedItems = _related;
		}

		public void actionPerformed(ActionEvent e)
		{
			if (owner.table.getTable().isEditing())
			{
				TableCellEditor editor = owner.table.getTable().getCellEditor();
				if (editor != null)
					editor.cancelCellEditing();
			}
			// Both collections are copied into typed arrays, so each cast holds; an empty
			// collection yields a zero-length array.
			if (owner.deleteElements(
					(ModelElement3[]) items
							.toArray(new ModelElement3[items.size()]),
					(ModelElement3[]) relatedItems
							.toArray(new ModelElement3[relatedItems.size()]),
					owner.table.getTable()))
			{
				//force selection to clear
				owner.table.getTable().clearSelection();
				owner.refreshToolbar();
			}
		}
	}
