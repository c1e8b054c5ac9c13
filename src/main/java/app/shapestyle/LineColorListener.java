package app.shapestyle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** A new line color shows in the previews. */
class LineColorListener implements PropertyChangeListener {

	final ShapeStyleDialog owner;

	LineColorListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		owner.updateStylePreviews();
	}
}
