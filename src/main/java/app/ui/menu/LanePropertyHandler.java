package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.model.ShowIdHelper;
import app.shapes.LaneShape;

/**
 * Sets one display property of each pool or lane it is applied to: an int, or a boolean (value 1
 * for true), then draws the shape again.
 */
class LanePropertyHandler extends ElementHandler {
	final String property;
	final boolean flag;

	LanePropertyHandler(String property, int value, boolean flag) {
		super(value);
		this.property = property;
		this.flag = flag;
	}

	public boolean appliesTo(DiagramElement element) {
		return element instanceof LaneShape;
	}

	public void apply(DiagramElement element) {
		if (flag) {
			element.setBooleanProperty(property, value != 0);
		} else {
			element.setIntProperty(property, value);
		}
		ShowIdHelper.refresh(element, false);
	}
}
