/*
 * Subdiagram menu item that, for any ancestor menu, hands back the single popup menu given at
 * construction.
 */
package app.classdiagram;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import app.menu.SubdiagramMenuItem;
import app.model.OperationModel;

class DiagramPopupMenuProvider extends SubdiagramMenuItem {
    private JPopupMenu popup;
    final CompartmentPane owner;

    public DiagramPopupMenuProvider(CompartmentPane owner, JPopupMenu popup, OperationModel operationModel) {
	super(operationModel);
	this.owner = owner;
	this.popup = popup;
    }
    /**
     * The ancestor argument is not used; every call returns the same popup.
     */
    protected JPopupMenu getPopupMenu(JMenu ancestor) {
	return popup;
    }
}
