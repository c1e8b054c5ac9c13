package app.restrict;

import app.registry.DiagramRegistry;

/**
 * The diagram kinds whose folder the navigator shows only when the installation offers them: those
 * the diagram registry does not list.
 */
public class RestrictedDiagrams {

	public static boolean isRestricted(String diagramType) {
		return !DiagramRegistry.getInstance().isRegistered(diagramType);
	}
}
