/*
 * Frame-selection listener that, for each added frame, attaches an element observer and one
 * ZoomMouseListener for both mouse and motion events to that frame's diagram; selection and
 * removal events are ignored.
 */
package app.zoom2;

import app.document.Document2;
import ui.frame.FrameHolder;
import ui.frame.FrameSelectionListener;

class ViewerListener implements FrameSelectionListener {
	final ZoomPanel panel;

	ViewerListener(ZoomPanel zoompanel) {
		panel = zoompanel;
	}

	public void onFrameSelected(FrameHolder holder) {
	}

	public void onFrameDeselected(FrameHolder holder) {
	}

	public void onFramesAdded(FrameHolder h) {
		Document2 d = h.getFrame().getDiagram();
		d.addElementObserver(new ViewerEventAdapter(this));
		ZoomMouseListener mouseListener = new ZoomMouseListener(panel);
		d.addMouseListener(mouseListener);
		d.addMouseMotionListener(mouseListener);
	}

	public void onFramesRemoved(FrameHolder holder) {
	}
}
