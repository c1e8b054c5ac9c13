package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Removes the chosen theme. */
class RemoveThemeListener implements ActionListener {

	final ShapeStyleDialog owner;

	RemoveThemeListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.removeTheme();
	}
}
