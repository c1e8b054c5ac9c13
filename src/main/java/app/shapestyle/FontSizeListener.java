package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new font size shows in the previews. */
class FontSizeListener implements ActionListener {

	final ShapeStyleDialog owner;

	FontSizeListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.updateStylePreviews();
	}
}
