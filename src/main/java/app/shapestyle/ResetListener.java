package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Reset loads the look the settings hold again. */
class ResetListener implements ActionListener {

	final ShapeStyleDialog owner;

	ResetListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.loadInitialStyle();
	}
}
