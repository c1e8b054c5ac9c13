/*
 * Refreshes the owning property source on every property change event from the diagram, whichever
 * property changed.
 */
package app.diagram2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class DiagramPropertyChangeListener implements PropertyChangeListener {
   private final DiagramPropertySource owner;

	DiagramPropertyChangeListener(DiagramPropertySource diagramPropertySource) {
		this.owner = diagramPropertySource;
	}

	public void propertyChange(PropertyChangeEvent e) {
		owner.refresh();
	}
}
