/*
 * Listens on a DocumentElement and, when its mapTreeOn property changes, pushes the source's
 * current flag to DiagramDockLayout's static VisibilityCallback if one is set.
 */
package app.diagram11;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.DocumentElement;

class MapTreeListener implements PropertyChangeListener {

	final DiagramDockLayout owner;

	MapTreeListener(DiagramDockLayout owner) {

		this.owner = owner;

	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {

		if ("mapTreeOn".equals(event.getPropertyName())) {
			DocumentElement eventSource = (DocumentElement) event.getSource();
			VisibilityCallback target = DiagramDockLayout.getCallback();
			if (target != null) {
				target.setVisible(eventSource.isMapTreeOn());
			}
		}

	}

}
