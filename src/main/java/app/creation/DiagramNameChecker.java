package app.creation;

import app.diagram.DiagramModel2;

/**
 * Says whether a diagram name is already taken for a diagram type in a project; the new diagram
 * dialog adds a suffix to its suggested name until the name is free.
 */
public interface DiagramNameChecker {

	boolean isNameTaken(String name, String diagramType, DiagramModel2 project);
}
