package app.shapestyle;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Giving or dropping the member font turns its boxes on or off. */
class MemberFontChooserListener implements ChangeListener {

	final ShapeStyleDialog owner;

	MemberFontChooserListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		owner.refreshMemberFontEnabled();
		owner.updateStylePreviews();
	}
}
