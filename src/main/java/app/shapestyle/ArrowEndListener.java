package app.shapestyle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import app.diagram.link2.ArrowChooser;

/** A new end arrow shows in the previews. */
class ArrowEndListener implements PropertyChangeListener {

	final ShapeStyleDialog owner;

	ArrowEndListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (ArrowChooser.ARROW_HEAD.equals(event.getPropertyName())) {
			owner.updateStylePreviews();
		}
	}
}
