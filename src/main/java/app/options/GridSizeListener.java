/*
 * Copies the grid size spinner's number, as a double, into the appearance panel's pending values
 * on every model change.
 */
package app.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class GridSizeListener implements ChangeListener {

	final AppearancePanel owner;

	GridSizeListener(AppearancePanel appearancePanel) {
		owner = appearancePanel;
	}

	public void stateChanged(ChangeEvent e) {
		owner.setValue("KEY_DOUBLE_GRID_SIZE", new Double(owner.gridSizeModel
				.getNumber().doubleValue()));
	}
}
