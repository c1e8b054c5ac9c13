/*
 * A context-menu item tied to a browser; its refresh does nothing and it reports no visible area.
 */
package app.ui.listrender;

import java.awt.Rectangle;

import app.search.ContextMenuItem;
import app.search.ContextMenuModel;

class UseCaseDetailPane extends ContextMenuItem {
	UseCaseDetailPane(UseCaseBrowser owner, ContextMenuModel cmm, boolean editable) {
		super(cmm, editable);
		this.owner = owner;
	}
	final UseCaseBrowser owner;
	@Override public void refresh() {}
	@Override protected Rectangle getVisibleArea() { return null; }
}
