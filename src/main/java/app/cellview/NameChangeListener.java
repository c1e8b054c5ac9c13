package app.cellview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameChangeListener implements PropertyChangeListener {

	final DiagramPane shape;
	
	NameChangeListener(DiagramPane shape) {
		super();
		this.shape = shape;
	}

	/** Refreshes the shape when the model element's name or nickname changes; other
	 * property changes are ignored. */
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		
		// Only changes to the name or nickname trigger a full refresh.
		if("name".equals(propertyName) || "nickname".equals(propertyName)) {
			shape.refreshAll();
		}
	}
}
