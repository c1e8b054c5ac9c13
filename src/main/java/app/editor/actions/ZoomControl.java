package app.editor.actions;

/**
 * The zoom and grid commands of the IDE's diagram pane.
 */
public interface ZoomControl {
	void centerView();
	void resetZoom();
	void showGrid();
	void snapToGrid();
	void zoomIn();
	void zoomOut();
	void zoomToFit();
}
