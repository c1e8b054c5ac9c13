package app.shapestyle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** A new second gradient color selects the theme of that pair, if any. */
class GradientColor2Listener implements PropertyChangeListener {

	final ShapeStyleDialog owner;

	GradientColor2Listener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		owner.syncThemeSelection();
	}
}
