/*
 * Copies all three model flags (armed, rollover, selected) from the main button to the toggle on
 * each change event. The group constructor registers it on the main model as the counterpart of
 * ButtonToMenuSync.
 */
package app.dock;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// keeps the toggle button's state the same as the main button's state.
class MenuToButtonSync implements ChangeListener {

        final ToolbarButtonGroup owner;

        MenuToButtonSync(ToolbarButtonGroup owner) {
	    this.owner = owner;
        }

        public void stateChanged(ChangeEvent e) {
	    owner.getToggleButton().getModel()
	        .setArmed(owner.getButton().getModel().isArmed());
	    owner.getToggleButton().getModel()
	        .setRollover(owner.getButton().getModel().isRollover());
	    owner.getToggleButton().getModel()
	        .setSelected(owner.getButton().getModel().isSelected());
        }
}
