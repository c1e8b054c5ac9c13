package app.shapestyle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** A new first gradient color selects the theme of that pair, if any. */
class GradientColor1Listener implements PropertyChangeListener {

	final ShapeStyleDialog owner;

	GradientColor1Listener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		owner.syncThemeSelection();
	}
}
