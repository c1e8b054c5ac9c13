/*
 * Toolbar action that asks the toolbar's shape library to delete its selected item; the library
 * asks the user to confirm and then refreshes the grid.
 */
package app.valtedex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.icons.IconResolver;

/** Deletes the selected shape from the library */
class DeleteAction extends AbstractAction {

	final ShapeToolbar toolbar;
	
	public DeleteAction(ShapeToolbar toolbar) {
		super("Delete");
		this.toolbar = toolbar;
		putValue(SHORT_DESCRIPTION, "Delete");
		putValue(SMALL_ICON, IconResolver.resolveIcon ("icons/toolbar/Delete.png"));		
	}

	public void actionPerformed(ActionEvent arg0) {
		this.toolbar.library.deleteSelected();
	}
}
