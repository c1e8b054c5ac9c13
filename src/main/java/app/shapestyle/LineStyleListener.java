package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new dash pattern shows in the previews. */
class LineStyleListener implements ActionListener {

	final ShapeStyleDialog owner;

	LineStyleListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.updateStylePreviews();
	}
}
