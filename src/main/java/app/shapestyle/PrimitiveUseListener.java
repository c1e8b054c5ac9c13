package app.shapestyle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The primitive's "Use" box turns its chooser on or off. */
class PrimitiveUseListener implements ItemListener {

	final ShapeStyleDialog owner;

	PrimitiveUseListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent event) {
		owner.updatePrimitiveEnabled();
	}
}
