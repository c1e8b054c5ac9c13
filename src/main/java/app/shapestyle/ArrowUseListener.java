package app.shapestyle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The arrows' "Use" box turns their choosers on or off. */
class ArrowUseListener implements ItemListener {

	final ShapeStyleDialog owner;

	ArrowUseListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent event) {
		owner.updateArrowEnabled();
	}
}
