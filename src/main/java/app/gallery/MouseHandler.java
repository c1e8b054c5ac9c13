/*
 * On a release with the meta modifier, which AWT also reports for the right button, it shows a
 * popup. With no controller selection it shows a ViewPopupMenu for the parent's model plus plugin
 * actions, and the parent must be a ThumbnailPanel. Otherwise it shows the tab's context menu.
 */
package app.gallery;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseHandler extends MouseAdapter {
	final CollapsableToolBarTab owner;
	MouseHandler(CollapsableToolBarTab owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.isMetaDown() && owner.controller.getCount() == 0) {
			if (!(owner.getParent() instanceof ThumbnailPanel)) {
				throw new RuntimeException(CollapsableToolBarTab.NOT_IN_TOOLBAR_MESSAGE);
			}
			ViewPopupMenu popup = new ViewPopupMenu(((ThumbnailPanel) owner.getParent()).getModel());
			owner.addPluginActions(popup, e);
			// Shown even when no plugin actions were added, unlike showContextMenu.
			popup.show(owner.itemPanel, e.getX(), e.getY());
		} else if (e.isMetaDown() && owner.controller.getCount() > 0) {
			owner.showContextMenu(e);
		}
	}
}
