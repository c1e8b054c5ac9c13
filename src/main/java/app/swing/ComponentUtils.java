package app.swing;

import java.awt.Component;
import java.awt.Container;

/**
 * Positions of components within their container.
 */
public final class ComponentUtils {

	private ComponentUtils() {
	}

	/** The index of the component among the container's children, or -1 where it is not one. */
	public static int indexOf(Container container, Component component) {
		for (int i = 0; i < container.getComponentCount(); i++) {
			if (container.getComponent(i) == component) {
				return i;
			}
		}
		return -1;
	}
}
