package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new member font size shows in the previews. */
class MemberFontSizeListener implements ActionListener {

	final ShapeStyleDialog owner;

	MemberFontSizeListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.updateStylePreviews();
	}
}
