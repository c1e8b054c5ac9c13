package app.shapestyle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** A new line transparency shows in the previews. */
class LineTransparencyListener implements PropertyChangeListener {

	final ShapeStyleDialog owner;

	LineTransparencyListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		owner.updateStylePreviews();
	}
}
