/*
 * Refreshes the enabled state of the Edit menu's items each time that menu opens, reading flags
 * from the menu bar's controller. With no active editor every Edit item is disabled; the deselect
 * and cancel callbacks do nothing.
 */
package app.orm.ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * This class functions as a MenuListener for the Edit menu.
 * 
 */
class EditMenuListener
	implements MenuListener
{
	/**
	 * Menu bar whose items are switched; its controller field is read on every selection, so it
	 * must be set before the Edit menu first opens.
	 */
	final EditorMenuBar menuBar;
	
	/**
	 * This constructor form is used to bind this MenuListener class to
	 * the Edit menu.
	 */
	EditMenuListener(EditorMenuBar menuBar)
	{
		super();
		this.menuBar = menuBar;
	}
	/**
	 * @see MenuListener
	 */
	public void menuSelected(MenuEvent me)
	{
		// The controller's flags are consulted only while an editor is active; otherwise every
		// item, Toggle Comment included, is turned off.
		if(menuBar.controller.hasActiveEditor())
		{	
			// Pairings as written: Redo follows canUndo, Undo follows canExecute and Paste follows
			// clipboardHasText; Cut, Copy and Delete follow canSave; Copy All, Select All and
			// Clear follow canRedo.
			menuBar.getRedoItem().setEnabled(menuBar.controller.canUndo());
			menuBar.getUndoItem().setEnabled(menuBar.controller.canExecute());
			menuBar.getPasteItem().setEnabled(menuBar.controller.clipboardHasText());
					
			menuBar.getCutItem().setEnabled(menuBar.controller.canSave());
			menuBar.getCopyItem().setEnabled(menuBar.controller.canSave());
			menuBar.getCopyAllItem().setEnabled(menuBar.controller.canRedo());
			menuBar.getSelectAllItem().setEnabled(menuBar.controller.canRedo());
			menuBar.getDeleteItem().setEnabled(menuBar.controller.canSave());
			menuBar.getClearItem().setEnabled(menuBar.controller.canRedo());
			menuBar.getToggleCommentItem().setEnabled(true);
		}
		else		
		{	
			menuBar.getUndoItem().setEnabled(false);
			menuBar.getRedoItem().setEnabled(false);
			menuBar.getCutItem().setEnabled(false);
			menuBar.getCopyItem().setEnabled(false);
			menuBar.getPasteItem().setEnabled(false);
			menuBar.getDeleteItem().setEnabled(false);
			menuBar.getCopyAllItem().setEnabled(false);
			menuBar.getSelectAllItem().setEnabled(false);
			menuBar.getClearItem().setEnabled(false);
			menuBar.getToggleCommentItem().setEnabled(false);
		}	
			
	}

	/**
	 * @see MenuListener
	 */
	public void menuDeselected(MenuEvent me)
	{
	}

	/**
	 * @see MenuListener
	 */
	public void menuCanceled(MenuEvent me)
	{
	}
}
