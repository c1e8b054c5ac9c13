package app.components;

import java.awt.Component;
import java.awt.Point;

/**
 * Where a dragged item is released: the component the drag started on, the item component under
 * the mouse (null over no item) and the point, in the coordinates of the pane that takes the drop.
 */
public class DropContext {

	private final Component source;
	private final Component target;
	private final Point point;

	public DropContext(Component source, Component target, Point point) {
		this.source = source;
		this.target = target;
		this.point = point;
	}

	public Component getSource() {
		return source;
	}

	public Component getTarget() {
		return target;
	}

	public Point getPoint() {
		return point;
	}
}
