package app.shapestyle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** A new caption placement shows in the previews. */
class CaptionChangeListener implements ItemListener {

	final ShapeStyleDialog owner;

	CaptionChangeListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent event) {
		owner.updateStylePreviews();
	}
}
