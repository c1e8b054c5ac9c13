/*
 * Action listener that, when the owner holds a full-screen frame, unlocks it and then drops the
 * reference; with none held it does nothing.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.generated.AppFrame;

class ClearPopupListener implements ActionListener {

	final BadgeDisplay owner;

	ClearPopupListener(BadgeDisplay owner) {

		this.owner = owner;

	}

	@Override
	public void actionPerformed(ActionEvent event) {

		AppFrame local = owner.fullScreenListener;
		if (local != null) {
			local.setLocked(false);
			owner.setFullScreenListener(null);
		}

	}

}
