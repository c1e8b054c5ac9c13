/*
 * Sets a view's zoom level when run; DiagramManager posts it to the Swing event thread.
 */
package app.diagram9;

import app.view.DiagramView;

class ZoomTask implements Runnable {
	
	private DiagramView view;
	private double zoom;
	
	public ZoomTask(DiagramView _view, double _zoom) {
		view = _view;
		zoom = _zoom;
	}
	
	public void run() {
		view.setZoomLevel(zoom);
	}

}
