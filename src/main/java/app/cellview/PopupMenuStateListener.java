/*
 * Mirrors popup visibility into the shape's focus handler and hands focus back to the shape once a
 * popup closes.
 */
package app.cellview;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.config.AppSettings;

class PopupMenuStateListener implements PopupMenuListener {

	final DiagramPane shape;
	
	PopupMenuStateListener(DiagramPane shape) {
		super();
		this.shape = shape;
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
		// invokeLater defers the focus request until current event handling finishes; it is
		// skipped while isSdeVpActive is true, but the showing flag is cleared regardless.
		if(!AppSettings.getInstance().isSdeVpActive()) {
			SwingUtilities.invokeLater(new PopupCancelFocusRunner(this));
		}
		
		shape.getFocusHandler().setPopupShowing(false);
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		if(!AppSettings.getInstance().isSdeVpActive()) {
			SwingUtilities.invokeLater(new PopupHideFocusRunner(this));
		}
		
		shape.getFocusHandler().setPopupShowing(false);
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		shape.getFocusHandler().setPopupShowing(true);
	}
}
