package app.items;

/**
 * Draws a node's text; ItemModel.paintText calls it before it marks the node's entries.
 */
public interface PaintCallback {

	void draw();
}
