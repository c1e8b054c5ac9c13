package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a business process association's text annotation end, which an association connector is drawn from.
 */
public interface AssociationShape extends DiagramNode {

	/** Its own show ID option: 0 follows the diagram, 15 below the caption, 1 hidden. */
	default int getShowIdOption() {
		return getIntProperty("showIdOption");
	}

	default void setShowIdOption(int option) {
		setProperty("showIdOption", option);
	}
}
