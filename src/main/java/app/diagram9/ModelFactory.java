package app.diagram9;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
 * Supplies the model element for a new diagram view.
 */
public interface ModelFactory {
	
	/**
	 * May return null, which createDiagram treats as no view and undoes its pending mark.
	 */
	Diagram2 createModel(String _name, DiagramModel2 _root);

}
