package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new member font style shows in the previews. */
class MemberFontStyleListener implements ActionListener {

	final ShapeStyleDialog owner;

	MemberFontStyleListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.updateStylePreviews();
	}
}
