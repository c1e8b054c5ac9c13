package app.shapestyle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import app.diagram.link2.PrimitiveChooser;

/** A new primitive shows in the previews. */
class PrimitiveChangeListener implements PropertyChangeListener {

	final ShapeStyleDialog owner;

	PrimitiveChangeListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (PrimitiveChooser.PRIMITIVE.equals(event.getPropertyName())) {
			owner.updateStylePreviews();
		}
	}
}
