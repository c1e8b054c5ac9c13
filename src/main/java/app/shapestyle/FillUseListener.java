package app.shapestyle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The fill's "Use" box turns its fields on or off. */
class FillUseListener implements ItemListener {

	final ShapeStyleDialog owner;

	FillUseListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent event) {
		owner.updateFillEnabled();
	}
}
