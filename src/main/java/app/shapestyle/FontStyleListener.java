package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new font style shows in the previews. */
class FontStyleListener implements ActionListener {

	final ShapeStyleDialog owner;

	FontStyleListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.updateStylePreviews();
	}
}
