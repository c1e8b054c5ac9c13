/*
 * Maps dock actions of the description pane to display state: ACTION_HIDE hides the description,
 * while ACTION_EMBEDDED and ACTION_FLOATING both show it. Each of these then calls
 * toggleDescriptionPane to bring the pane in line; other property names are ignored.
 */
package app.diagram11;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DockStateListener implements PropertyChangeListener
{
    final BadgeDisplay display;
    
    DockStateListener(final BadgeDisplay display) {
        this.display = display;
    }
	
	public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        final String propertyName = propertyChangeEvent.getPropertyName();
        if ("ACTION_HIDE".equals(propertyName)) {
            display.hideDescription();
            display.toggleDescriptionPane();
        } else if ("ACTION_EMBEDDED".equals(propertyName)) {
            display.showDescription();
            display.toggleDescriptionPane();
        } else if ("ACTION_FLOATING".equals(propertyName)) {
            display.showDescription();
            display.toggleDescriptionPane();
        }
    }
}
