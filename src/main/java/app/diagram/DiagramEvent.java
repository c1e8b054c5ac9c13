package app.diagram;

import java.util.EventObject;

/**
 * Something that happened to a diagram (its source), as its listeners are told.
 */
public class DiagramEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public DiagramEvent(Object source) {
		super(source);
	}
}
