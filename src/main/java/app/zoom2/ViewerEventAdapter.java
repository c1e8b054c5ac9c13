package app.zoom2;

import app.event.ChangeAdapter;
import app.event.ChangeEvent2;

/**
 * Receives diagram change events and ignores them.
 */
class ViewerEventAdapter extends ChangeAdapter {
	final ViewerListener listener;

	ViewerEventAdapter(ViewerListener viewerlistener) {
		super();
		listener = viewerlistener;
	}

	public void handleEvent(ChangeEvent2 e) {
	}
}
