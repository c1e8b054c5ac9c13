package app.components;

import javax.swing.Icon;

import app.util.UiScale;

/**
 * The icon a tree list shows for the object of a node.
 */
public abstract class NodeIconProvider {

	public static final int iconSize = UiScale.getInstance().scale(16);

	protected abstract Icon iconFor(Object value);

	public Icon getIcon(Object value) {
		return iconFor(value);
	}
}
