package app.shapestyle;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** A new line weight shows in the previews. */
class LineWeightListener implements ChangeListener {

	final ShapeStyleDialog owner;

	LineWeightListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		owner.updateStylePreviews();
	}
}
