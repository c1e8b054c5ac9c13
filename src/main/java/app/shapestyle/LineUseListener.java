package app.shapestyle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The line's "Use" box turns its fields on or off. */
class LineUseListener implements ItemListener {

	final ShapeStyleDialog owner;

	LineUseListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent event) {
		owner.updateLineEnabled();
	}
}
