/*
 * Writes the width spinner's value to the diagram's current arc element on each change. It does
 * nothing when there is no document or arc target.
 */
package app.ui.toolbar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.geometry.ArcElement;

/**
 * Listens for changes to the width spinner model.
 */
class WidthChangeListener implements ChangeListener {

	private final SizeAnglePopup owner;

	WidthChangeListener(SizeAnglePopup owner) {
		this.owner = owner;
	}
	public void stateChanged(ChangeEvent e) {
		ArcElement arc = owner.currentTarget();
		if (arc != null) {
			arc.setWidth(owner.widthModel.getNumber().doubleValue());
		}
	}
}
