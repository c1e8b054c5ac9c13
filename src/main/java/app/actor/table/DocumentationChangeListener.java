/*
 * Redraws an ActorListPanel's description when its actor's "documentation" or "htmlDocumentation"
 * property changes to a string or to null. It skips the redraw while suppressFocusEdit is set,
 * because the panel itself is writing that text.
 */
package app.actor.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DocumentationChangeListener implements PropertyChangeListener {
	final ActorListPanel owner;

	DocumentationChangeListener(ActorListPanel owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		if (("documentation".equals(propertyName) || "htmlDocumentation".equals(propertyName))
				&& (event.getNewValue() == null || event.getNewValue() instanceof String)
				&& !owner.suppressFocusEdit) {
			owner.refreshDescription();
		}
	}
}
