/*
 * Handles the Delete item of the user story menu by calling the tree view's scheduleDeferred
 * inside a compound undo edit that is begun and marked compound first.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.undo.CompoundEdit;
import app.galriza.BaseTreeView;

class DeleteUserStoryListener implements ActionListener
{
	DeleteUserStoryListener(
			PopupMenuFactory4 popupmenufactory
			, BaseTreeView treeview
			)
	{
		factory = popupmenufactory;
		view = treeview;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		CompoundEdit compoundedit = new CompoundEdit();
		try
		{
			compoundedit.begin();
			compoundedit.setCompound(true);
			view.scheduleDeferred();
		}
		finally
		{
			// end runs in finally, so the edit opened by begin is closed even when setCompound or
			// scheduleDeferred throws.
			compoundedit.end();
		}
	}

	final PopupMenuFactory4 factory;
	final BaseTreeView view;
}
