package app.project;

import java.beans.PropertyChangeEvent;

/**
 * A project listener as a class to extend: the events and their names are those of
 * DiagramObserver. propertyChange stands here so that a subclass that is also a
 * PropertyChangeListener takes it from this class.
 */
public abstract class ProjectAdapter implements DiagramObserver {

	public void propertyChange(PropertyChangeEvent event) {
		DiagramObserver.super.propertyChange(event);
	}
}
