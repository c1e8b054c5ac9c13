/*
 * Closes the path combo's drop-down list when its text editor loses focus; gaining focus does
 * nothing.
 */
package importdialog;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PathFocusListener implements FocusListener {
	final ImportDialog owner;

	PathFocusListener(ImportDialog owner) {
		this.owner = owner;
	}

	public void focusGained(FocusEvent e) {
	}

	/**
     * Hides popup when editor component loses focus
     */
    public void focusLost(FocusEvent e) {
        owner.pathCombo.hidePopup();
    }
}
