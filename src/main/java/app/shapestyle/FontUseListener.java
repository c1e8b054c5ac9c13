package app.shapestyle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The font's "Use" box turns its fields on or off. */
class FontUseListener implements ItemListener {

	final ShapeStyleDialog owner;

	FontUseListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent event) {
		owner.updateFontEnabled();
	}
}
