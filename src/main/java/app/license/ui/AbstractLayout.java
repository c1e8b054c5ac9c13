package app.license.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Base of the licence pages' layouts: a subclass places the children in layoutContainer. The
 * size a container asks for is the box its children fill once placed, with its insets.
 */
abstract class AbstractLayout implements LayoutManager {

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		layoutContainer(parent);
		Insets insets = parent.getInsets();
		int width = 0;
		int height = 0;
		for (Component child : parent.getComponents()) {
			if (child.isVisible()) {
				width = Math.max(width, child.getX() + child.getWidth());
				height = Math.max(height, child.getY() + child.getHeight());
			}
		}
		return new Dimension(width + insets.right, height + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		return new Dimension(insets.left + insets.right, insets.top + insets.bottom);
	}
}
