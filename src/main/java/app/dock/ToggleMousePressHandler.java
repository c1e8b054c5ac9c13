/*
 * Opens the group's popup menu when the mouse is pressed on the toggle button, but only while that
 * button is enabled.
 */
package app.dock;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ToggleMousePressHandler extends MouseAdapter{

    final ToolbarButtonGroup owner;

    ToggleMousePressHandler(ToolbarButtonGroup owner) {
	this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (owner.getToggleButton().isEnabled()) {
            owner.showPopup();
        }
    }
}
