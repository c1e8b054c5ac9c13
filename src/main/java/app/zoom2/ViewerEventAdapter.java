/*
 * Element-change adapter tied to a ViewerListener; its handleEvent does nothing with the events it
 * receives.
 */
package app.zoom2;

import app.elements.ChangeAdapter;
import app.elements.ElementEvent;

class ViewerEventAdapter extends ChangeAdapter {
	final ViewerListener listener;

	ViewerEventAdapter(ViewerListener viewerlistener) {
		super();
		listener = viewerlistener;
	}

	public void handleEvent(ElementEvent e) {
	}
}
