/*
 * When toggleDescriptionPane reports true, tells the description pane what happened: ACTION_HIDE
 * if the description is no longer shown, ACTION_FLOATING if it is shown while the pane floats, and
 * nothing if it is shown and docked.
 */
package app.diagram11;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.docking.DockState;

class FloatingStateListener implements ItemListener
{
    final BadgeDisplay display;
    
    FloatingStateListener(final BadgeDisplay badgeDisplay) {
        super();
        this.display = badgeDisplay;
    }
	
	public void itemStateChanged(final ItemEvent itemEvent) {
        // The toggle runs on every item change, selected or deselected; its boolean result only
        // gates the dispatch.
        if (display.toggleDescriptionPane()) {
            if (display.isDescriptionShown()) {
                if (DockState.FLOATING == display.descriptionPane.currentState()) {
                    display.descriptionPane.dispatch("ACTION_FLOATING", display);
                }
            } else {
                display.descriptionPane.dispatch("ACTION_HIDE", display);
            }
        }
    }
}
