package app.mouse;

import java.awt.Component;

/**
 * Where a dragged item's mouse event ended up while it is handed from one part of a panel to the
 * next: the component that took it, or none yet.
 */
public final class MouseTarget {

	private final Component component;

	public MouseTarget(Component component) {
		this.component = component;
	}

	public Component getComponent() {
		return component;
	}
}
