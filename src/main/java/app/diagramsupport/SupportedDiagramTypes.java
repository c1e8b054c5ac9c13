package app.diagramsupport;

import app.registry.DiagramRegistry;

/**
 * The diagram types the diagram tree shows on their own: those the diagram registry supports.
 */
public class SupportedDiagramTypes {

	private SupportedDiagramTypes() {
	}

	public static boolean contains(String diagramType) {
		return DiagramRegistry.getInstance().isSupported(diagramType);
	}
}
