package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new gradient direction shows in the previews. */
class GradientStyleListener implements ActionListener {

	final ShapeStyleDialog owner;

	GradientStyleListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.updateStylePreviews();
	}
}
