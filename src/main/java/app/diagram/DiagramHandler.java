package app.diagram;

import app.model.Attribute2;

/**
 * What a diagram hands its opening to (Diagram2.getHandler): the view that shows the diagram, and
 * a shape on it, to the user.
 */
public interface DiagramHandler {

	/** Shows the diagram of the entry with its shape selected. */
	void open(Attribute2 target);

	/** Shows the diagram. */
	void show(Diagram2 diagram);
}
