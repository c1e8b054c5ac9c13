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
	
	/**
	 * Does nothing unless pinned. When visible, it re-dispatches floating only if already
	 * floating; when hidden, it dispatches hide.
	 */
	public void itemStateChanged(final ItemEvent itemEvent) {
        if (display.isPinned()) {
            if (display.visibility.getVisible()) {
                if (DockState.FLOATING == display.dispatcher.currentState()) {
                    display.dispatcher.dispatch("ACTION_FLOATING", display);
                }
            } else {
                display.dispatcher.dispatch("ACTION_HIDE", display);
            }
        }
    }
}
