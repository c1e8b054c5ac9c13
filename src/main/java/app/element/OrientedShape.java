package app.element;

import app.view.DiagramNode;

/**
 * A shape drawn across or along the flow (a fork or join bar): 0 horizontal, 1 vertical.
 */
public interface OrientedShape extends DiagramNode {

	default void setOrientation(int orientation) {
		setProperty("orientation", orientation);
	}

	default int getOrientation() {
		return getIntProperty("orientation");
	}
}
