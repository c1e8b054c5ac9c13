/*
 * DiagramManager registers this on the diagram options; whenever the ShowExtraResourceCentric
 * property changes, whatever its new value, it asks the application context to show the diagram.
 */
package app.diagram9;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.core2.AppContext;

class ResourceCentricListener implements PropertyChangeListener {
	
	final DiagramManager manager;

	ResourceCentricListener(DiagramManager _manager) {
		manager = _manager;
	}

	public void propertyChange(PropertyChangeEvent e) {
		if ("ShowExtraResourceCentric".equals(e.getPropertyName())) {
			AppContext.getInstance().showDiagram();
		}
	}

}
