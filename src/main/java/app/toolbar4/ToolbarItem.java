/*
 * Named toolbar entry with a changeable label and icon and a link back to the ToolbarManager that
 * holds it. Only the package-private setParent sets that link, and ToolbarManager calls it when
 * the item is added or removed. Subclasses decide how the item is applied to a component.
 */
package app.toolbar4;

import java.awt.Component;
import java.awt.Image;

public abstract class ToolbarItem {

	/** Name */
	private String name;

	/** Label */
	private String label;

	/** Icon */
	private Image icon;

	/** Parent */
	private ToolbarManager parent;

	public ToolbarItem(String name) {
		// A name-only item gets an empty label and a null icon.
		this(name, "", null);
	}

	public ToolbarItem(String name, String label, Image icon) {
		this.name = name;
		this.label = label;
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public Image getIcon() {
		return icon;
	}

	public void setIcon(Image icon) {
		this.icon = icon;
	}

	void setParent(ToolbarManager parent) {
		this.parent = parent;
	}

	public ToolbarManager getParent() {
		return parent;
	}

	public abstract void applyTo(Component element);
}
