package v.diagramtypes;

import app.config.ConfigManager;

/**
 * Whether the configuration offers a diagram type: each type is on unless the configuration
 * switches its location (the type name) off.
 */
public class DiagramTypes {

	private DiagramTypes() {
	}

	public static boolean isEnabled(String diagramType) {
		return ConfigManager.getInstance().isEnabled(diagramType);
	}
}
