package app.dependents;

import java.awt.Dimension;

/**
 * A layout written as code: a subclass places each child through {@link ColumnExportStyle} in
 * {@link #layoutChildren}, and the same pass either sets the children's bounds ({@link #layout()})
 * or only measures the space they take ({@link #preferredSize()}).
 * <p>
 * Subclasses override the pass under one of its names: layoutChildren, layoutComponents or
 * layout. Each name hands on to the next, so the one overridden is used.
 */
public abstract class AttributeGroup {

	protected void layoutChildren(ColumnExportStyle placement) {
		layoutComponents(placement);
	}

	protected void layoutComponents(ColumnExportStyle placement) {
		layout(placement);
	}

	protected void layout(ColumnExportStyle placement) {
	}

	/** Sets the bounds of every child. */
	public void layout() {
		layoutChildren(new ColumnExportStyle(true));
	}

	public void layoutComponents() {
		layout();
	}

	public void layoutContainer() {
		layout();
	}

	public void doLayout() {
		layout();
	}

	public void performLayout() {
		layout();
	}

	/** The size that holds every child where the layout would place it, from (0, 0). */
	public Dimension preferredSize() {
		ColumnExportStyle placement = new ColumnExportStyle(false);
		layoutChildren(placement);
		return placement.getExtent();
	}

	public Dimension preferredLayoutSize() {
		return preferredSize();
	}

	public Dimension getPreferredSize() {
		return preferredSize();
	}

	/**
	 * Whether a child with a frame is shrunk by the frame's insets before it is placed; this layout
	 * places it at full size and shrinks it afterwards.
	 */
	protected boolean isShrinkToFit() {
		return false;
	}
}
