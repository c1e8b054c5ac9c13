/*
 * Property listener that redraws the diagram through AppContext whenever the watched diagram fires
 * a "gridVisible" or "alignToGrid" change.
 */
package app.document.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.core2.AppContext;

class GridSettingsListener implements PropertyChangeListener {
	final DocumentPanel owner;

	GridSettingsListener(DocumentPanel owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		String name = propertyChangeEvent.getPropertyName();

		// Constant-first equals copes with a null property name; all other names are ignored.
		if ("gridVisible".equals(name) || "alignToGrid".equals(name)) {
			AppContext.getInstance().showDiagram();
		}
	}
}
