/*
 * Copies the toggle button's armed, rollover and selected flags onto the group's main button model
 * on every toggle model change, so both halves look like one control.
 */
package app.dock;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ButtonToMenuSync implements ChangeListener {

    final ToolbarButtonGroup owner;

    ButtonToMenuSync(ToolbarButtonGroup owner) {
	this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {

	owner.getButton().getModel()
	    .setArmed(owner.getToggleButton().getModel().isArmed());
	owner.getButton().getModel()
	    .setRollover(owner.getToggleButton().getModel().isRollover());
	owner.getButton().getModel()
	    .setSelected(owner.getToggleButton().getModel().isSelected());
    }
}
