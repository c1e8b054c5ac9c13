package app.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * An open diagram document of the workbench. It tells its listeners when its map tree (the
 * overview of the model beside the diagram) is turned on or off ("mapTreeOn").
 */
public class DocumentElement {

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private boolean mapTreeOn;

	public void addListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public void removeListener(PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(listener);
	}

	public boolean isMapTreeOn() {
		return mapTreeOn;
	}

	public void setMapTreeOn(boolean on) {
		boolean old = mapTreeOn;
		mapTreeOn = on;
		listeners.firePropertyChange("mapTreeOn", old, on);
	}
}
