package app.editor.actions;

/**
 * The free drawing of the IDE's diagram pane.
 */
public interface DrawingControl {
	void beginDraw();
	void clearDrawing();
	void drawGuides();
	void endDraw();
	void redoDraw();
	void showDrawingTools();
	void undoDraw();
}
