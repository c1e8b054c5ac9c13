package app.shapestyle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The caption's "Use" box turns its chooser on or off. */
class CaptionUseListener implements ItemListener {

	final ShapeStyleDialog owner;

	CaptionUseListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent event) {
		owner.updateCaptionEnabled();
	}
}
