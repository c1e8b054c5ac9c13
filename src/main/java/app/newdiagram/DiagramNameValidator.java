package app.newdiagram;

import app.config.ConfigManager;
import app.catalog.DiagramTypeFilter;

/**
 * Accepts a diagram type when it has no feature key or its feature is enabled.
 *
 */
final class DiagramNameValidator implements DiagramTypeFilter {
	/**
	 * Types without a feature key are always accepted.
	 */
	public boolean accept(String name) {
		name = NewDiagramDialog.sanitizeName(name);
		return (name == null || ConfigManager.getInstance().isEnabled(name));
	}
}
