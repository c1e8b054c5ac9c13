package app.shapestyle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** A new font color shows in the previews. */
class FontColorListener implements PropertyChangeListener {

	final ShapeStyleDialog owner;

	FontColorListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		owner.updateStylePreviews();
	}
}
