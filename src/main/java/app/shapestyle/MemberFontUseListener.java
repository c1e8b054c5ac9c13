package app.shapestyle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The member font's "Use" box turns its fields on or off. */
class MemberFontUseListener implements ItemListener {

	final ShapeStyleDialog owner;

	MemberFontUseListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent event) {
		owner.updateMemberFontEnabled();
	}
}
