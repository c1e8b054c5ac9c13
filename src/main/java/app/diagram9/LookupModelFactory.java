/*
 * Finds an existing diagram in the given root model by the requested name instead of creating one.
 */
package app.diagram9;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
 * look-up existing diagram models
 */
public class LookupModelFactory implements ModelFactory  {

	public Diagram2 createModel(String _name, DiagramModel2 _root) {
		return _root.findDiagram(_name);
	}

}
