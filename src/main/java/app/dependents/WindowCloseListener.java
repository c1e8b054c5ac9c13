/*
 * When its window closes, removes the listeners that registerWindow attached: the property
 * listener from the host's element, and the change handler from the project.
 */
package app.dependents;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;

import app.project.DiagramObserver;
import app.project.Project2;

class WindowCloseListener extends WindowAdapter {

    final ComponentHost element;
    final PropertyChangeListener propertyListener;
    final Project2 repositoryRef;
    final DiagramObserver changeHandler;
    final ElementWindowManager manager;

    WindowCloseListener(final ElementWindowManager manager, final ComponentHost element, PropertyChangeListener listener, Project2 repositoryRef,  final DiagramObserver changeHandler) {
        this.manager = manager;
    	this.element = element;
        this.propertyListener = listener;
        this.repositoryRef = repositoryRef;
        this.changeHandler = changeHandler;
    }

    @Override
    public void windowClosed(WindowEvent event) {
        element.getElement().removePropertyChangeListener(propertyListener);
        // repositoryRef is null when the element had no repository project; no project listener
        // was added then.
        if (repositoryRef != null) {
            repositoryRef.removeListener(changeHandler);
        }
    }
}
