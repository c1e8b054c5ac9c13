package app.restriction;

import app.registry.DiagramRegistry;

/**
 * Whether a diagram type is kept out of a project's diagram tree: a type that the diagram
 * registry does not offer is restricted in every project.
 */
public class DiagramRestrictions {

	private DiagramRestrictions() {
	}

	public static boolean isRestricted(String diagramType, Object project) {
		return !DiagramRegistry.getInstance().isAvailable(diagramType);
	}
}
