package app.naming;

import app.creation.DiagramNameChecker;
import app.diagram.DiagramModel2;

/**
 * The new diagram dialog's extra check of a diagram name: a DiagramNameChecker asked whether the
 * name exists for the type in the diagram model.
 */
public interface NameChecker extends DiagramNameChecker {

	default boolean exists(String name, String diagramType, DiagramModel2 model) {
		return isNameTaken(name, diagramType, model);
	}
}
