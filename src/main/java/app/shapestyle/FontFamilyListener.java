package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new font family shows in the previews. */
class FontFamilyListener implements ActionListener {

	final ShapeStyleDialog owner;

	FontFamilyListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.updateStylePreviews();
	}
}
