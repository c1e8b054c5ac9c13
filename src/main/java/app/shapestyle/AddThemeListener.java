package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Adds the gradient colors as a theme. */
class AddThemeListener implements ActionListener {

	final ShapeStyleDialog owner;

	AddThemeListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.addTheme();
	}
}
