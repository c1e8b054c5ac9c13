package app.shapestyle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** A new fill transparency shows in the previews. */
class FillTransparencyListener implements PropertyChangeListener {

	final ShapeStyleDialog owner;

	FillTransparencyListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		owner.updateStylePreviews();
	}
}
