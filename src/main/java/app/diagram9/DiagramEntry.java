/*
 * Holds a newly created view and its starting x and y, which moveDiagram compares against.
 */
package app.diagram9;

import app.view.ZoomableView;

class DiagramEntry {
	ZoomableView view;
	int x;
	int y;
	public DiagramEntry(ZoomableView _view, int _x, int _y) {
		view = _view;
		x = _x;
		y = _y;
	}
}
