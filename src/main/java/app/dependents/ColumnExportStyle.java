package app.dependents;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Where an {@link AttributeGroup} places its children: it sets their bounds when the pass lays
 * out, and in any case keeps the right and bottom edge that the children reach.
 */
public class ColumnExportStyle {

	private final boolean apply;
	private final Dimension extent = new Dimension();

	public ColumnExportStyle(boolean apply) {
		this.apply = apply;
	}

	public void place(Component component, int x, int y, int width, int height) {
		if (apply)
			component.setBounds(x, y, width, height);
		extent.width = Math.max(extent.width, x + width);
		extent.height = Math.max(extent.height, y + height);
	}

	public void setBounds(Component component, int x, int y, int width, int height) {
		place(component, x, y, width, height);
	}

	public Dimension getExtent() {
		return new Dimension(extent);
	}
}
