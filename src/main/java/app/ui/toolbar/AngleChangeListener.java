package app.ui.toolbar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.geometry.ArcElement;

/**
 * Listens for changes to the angle spinner model and updates the arc angle.
 */
class AngleChangeListener implements ChangeListener {

	private final SizeAnglePopup owner;

	AngleChangeListener(SizeAnglePopup owner) {
		this.owner = owner;
	}
	public void stateChanged(ChangeEvent e) {
		// Edits are ignored when the diagram has no arc.
		ArcElement arc = owner.currentTarget();
		if (arc != null) {
			// Java's % keeps the sign, so 370 becomes 10 degrees and -30 stays -30 before the
			// value is turned into radians.
			arc.setAngle(Math.toRadians(owner.angleModel.getNumber().doubleValue() % 360));
		}
	}
}
