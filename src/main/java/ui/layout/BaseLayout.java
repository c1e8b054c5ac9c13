package ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * Extension for the Abstract Layout
 *
 */
public abstract class BaseLayout implements LayoutManager, Serializable {
	// Debug
	protected static final boolean DEBUG = false;
	
	/**
	 * Add the specified component at the specified name
	 * to the system.
	 * Empty implementation.
	 *
	 * @param name				Desired new component name
	 * @param comp				AWT component
	 */
	public void addLayoutComponent(String name, Component comp) {
	}
	/**
	 * Removes the specified component at the
	 * internal tracker.
	 * Empty implementation.
	 *
	 * @param comp				AWT component
	 */
	public void removeLayoutComponent(Component comp) {
	}
	/**
	 * Lays the specified container out.
	 * Empty implementation. See kids for implementations.
	 *
	 * @param target			Layout container
	 */
	public void layoutContainer(Container target) {
	}
}
