package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new member font family shows in the previews. */
class MemberFontFamilyListener implements ActionListener {

	final ShapeStyleDialog owner;

	MemberFontFamilyListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.updateStylePreviews();
	}
}
