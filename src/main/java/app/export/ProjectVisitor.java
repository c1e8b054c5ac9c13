package app.export;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
 * Told of each diagram that a project export writes, with the diagram's elements.
 */
public interface ProjectVisitor {

	void process(Diagram2 diag, DiagramElement[] elements);
}
