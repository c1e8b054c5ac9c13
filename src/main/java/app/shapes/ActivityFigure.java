package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a business process activity (task, sub-process) on a diagram: the diagram shape
 * itself is the diagram implementation's; this holds the marker (loop, multi-instance,
 * compensation, ...) the shape shows.
 */
public interface ActivityFigure extends DiagramNode {

	/** The marker code the shape shows. */
	default void setMarker(int marker) {
		setProperty("marker", marker);
	}

	default int getMarker() {
		return getIntProperty("marker");
	}

	/** How the shape shows its ID (ShowIdHelper's 0 follow the diagram, 15 below caption, 1 hide). */
	default int getShowIdOption() {
		return getIntProperty("showIdOption");
	}

	default int getShowIdPosition() {
		return getShowIdOption();
	}

	default void setShowIdOption(int option) {
		setProperty("showIdOption", option);
	}
}
