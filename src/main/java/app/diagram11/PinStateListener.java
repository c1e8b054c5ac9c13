/*
 * Any item state change, selected or deselected alike, makes the badge display refresh its message
 * toggle.
 */
package app.diagram11;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PinStateListener implements ItemListener
{
    final BadgeDisplay display;
    
    PinStateListener(final BadgeDisplay badgeDisplay) {
        super();
        this.display = badgeDisplay;
    }
	
	public void itemStateChanged(final ItemEvent itemEvent) {
        display.refreshMessageToggle();
    }
}
