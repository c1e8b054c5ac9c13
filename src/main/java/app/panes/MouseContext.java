package app.panes;

import java.awt.Component;
import java.awt.Point;

import app.components.DropContext;

/**
 * The drop context a pane hands to its sections: the drag's source, the item under the mouse and
 * the point.
 */
public class MouseContext extends DropContext {

	public MouseContext(Component source, Component target, Point point) {
		super(source, target, point);
	}
}
