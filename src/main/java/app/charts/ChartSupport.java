package app.charts;

import app.registry.DiagramRegistry;

/**
 * Which diagram kinds this installation draws, as the diagram navigator asks before it shows a
 * kind's folder.
 */
public class ChartSupport {

	public static boolean isSupported(String diagramType) {
		return DiagramRegistry.getInstance().isSupported(diagramType);
	}
}
