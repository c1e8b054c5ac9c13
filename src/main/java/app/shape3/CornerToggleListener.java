/*
 * Holds one corner index and its toggle. On a click, it applies the toggle's selected state to
 * that corner of the round rectangle, then refreshes the toggle icon to match.
 */
package app.shape3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CornerToggleListener implements ActionListener {

private final RoundRectEditor  owner;

final int cornerIndex;

final IconToggleButton toggle;

public CornerToggleListener(RoundRectEditor  roundRectEditor, int index, IconToggleButton button) {
	owner = roundRectEditor;
	this.cornerIndex = index;
	this.toggle = button;
}

/**
 * Method actionPerformed
 *
 *
 * @param lE the event
 *
 */
public void actionPerformed(ActionEvent lE) {
	owner.applyCorner(cornerIndex, toggle.isSelected());
	
	toggle.updateIcon();
}
} // end CornerToggleListener
