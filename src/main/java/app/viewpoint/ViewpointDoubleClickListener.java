package app.viewpoint;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.model.Viewpoint2;

/**
 * A <code>MouseAdapter</code> implemented to detect the
 * double-clicking of a viewpoint and select that viewpoint in the
 * editor.
 */
class ViewpointDoubleClickListener extends MouseAdapter {
	final ViewpointsPanel panel;

	ViewpointDoubleClickListener(ViewpointsPanel panel) {
		this.panel = panel;
	}

	/*
	 * @see java.awt.event.MouseAdapter#mouseClicked(
	 *          java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent mouseevt) {
		// Only double (or more) clicks act, and popup-trigger clicks are ignored. With several
		// entries selected, getSelectedViewpoint is null and nothing happens.
		if (mouseevt.isPopupTrigger() || mouseevt.getClickCount() < 2)
			return;
		
		// get the viewpoint and choose it
		final Viewpoint2 viewpoint = this.panel.getSelectedViewpoint();
		if (viewpoint != null)
			this.panel.editor.editor.selectViewpoint(viewpoint);
	}
}
