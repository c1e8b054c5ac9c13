package app.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Adds components to a container laid out by a GridBagLayout, one cell at a time.
 * <p>
 * The insets are shared state: once set they apply to every component added after, until
 * reset, resetInsets or finish clears them. A cell that fills a direction also takes the spare
 * space in it (weight 1), so an empty label filling both ways keeps the rows packed at the top.
 * Cells that are not given an anchor sit at the west side of their cell.
 */
public class GridBagHelper {

	private static Insets insets = new Insets(0, 0, 0, 0);

	private GridBagHelper() {
	}

	/** Sets the insets of every component added after, until reset. */
	public static void setInsets(int top, int left, int bottom, int right) {
		insets = new Insets(top, left, bottom, right);
	}

	public static void setDefaults(int top, int left, int bottom, int right) {
		setInsets(top, left, bottom, right);
	}

	public static void setDefaultInsets(int top, int left, int bottom, int right) {
		setInsets(top, left, bottom, right);
	}

	public static void initialize(int top, int left, int bottom, int right) {
		setInsets(top, left, bottom, right);
	}

	/** Clears the insets, so that the layout just built leaves nothing to the next one. */
	public static void reset() {
		insets = new Insets(0, 0, 0, 0);
	}

	public static void resetInsets() {
		reset();
	}

	public static void finish() {
		reset();
	}

	/**
	 * Adds the component in the cell at (x, y), spanning width by height cells. A width or height
	 * of 0 is GridBagConstraints.REMAINDER.
	 */
	public static void add(Container container, Component component, int x, int y, int width, int height,
			int anchor, boolean fillHorizontal, boolean fillVertical) {
		int fill;
		if (fillHorizontal && fillVertical) {
			fill = GridBagConstraints.BOTH;
		} else if (fillHorizontal) {
			fill = GridBagConstraints.HORIZONTAL;
		} else if (fillVertical) {
			fill = GridBagConstraints.VERTICAL;
		} else {
			fill = GridBagConstraints.NONE;
		}
		container.add(component, new GridBagConstraints(x, y, width, height, fillHorizontal ? 1.0 : 0.0,
				fillVertical ? 1.0 : 0.0, anchor, fill, (Insets) insets.clone(), 0, 0));
	}

	/** One cell, at its natural size. */
	public static void add(Container container, Component component, int x, int y) {
		add(container, component, x, y, 1, 1, GridBagConstraints.WEST, false, false);
	}

	/** One cell, at its natural size, placed by the anchor. */
	public static void add(Container container, Component component, int x, int y, int anchor) {
		add(container, component, x, y, 1, 1, anchor, false, false);
	}

	public static void addAnchored(Container container, Component component, int x, int y, int anchor) {
		add(container, component, x, y, anchor);
	}

	public static void addWithAnchor(Container container, Component component, int x, int y, int anchor) {
		add(container, component, x, y, anchor);
	}

	public static void addLabel(Container container, Component component, int x, int y, int anchor) {
		add(container, component, x, y, anchor);
	}

	public static void addComponent(Container container, Component component, int x, int y, int anchor) {
		add(container, component, x, y, anchor);
	}

	/** Cells spanning width by height, placed by the anchor, at their natural size. */
	public static void addSpannedAnchored(Container container, Component component, int x, int y, int width,
			int height, int anchor) {
		add(container, component, x, y, width, height, anchor, false, false);
	}

	/** One cell, filling and growing in the directions asked. */
	public static void add(Container container, Component component, int x, int y, boolean fillHorizontal,
			boolean fillVertical) {
		add(container, component, x, y, 1, 1, fillHorizontal, fillVertical);
	}

	public static void addFilled(Container container, Component component, int x, int y, boolean fillHorizontal,
			boolean fillVertical) {
		add(container, component, x, y, fillHorizontal, fillVertical);
	}

	public static void addField(Container container, Component component, int x, int y, boolean fillHorizontal,
			boolean fillVertical) {
		add(container, component, x, y, fillHorizontal, fillVertical);
	}

	public static void addWithFill(Container container, Component component, int x, int y, boolean fillHorizontal,
			boolean fillVertical) {
		add(container, component, x, y, fillHorizontal, fillVertical);
	}

	public static void addStretched(Container container, Component component, int x, int y, boolean fillHorizontal,
			boolean fillVertical) {
		add(container, component, x, y, fillHorizontal, fillVertical);
	}

	public static void addComponent(Container container, Component component, int x, int y, boolean fillHorizontal,
			boolean fillVertical) {
		add(container, component, x, y, fillHorizontal, fillVertical);
	}

	/** Cells spanning width by height, filling and growing in the directions asked. */
	public static void add(Container container, Component component, int x, int y, int width, int height,
			boolean fillHorizontal, boolean fillVertical) {
		add(container, component, x, y, width, height, GridBagConstraints.WEST, fillHorizontal, fillVertical);
	}

	public static void addSpanning(Container container, Component component, int x, int y, int width, int height,
			boolean fillHorizontal, boolean fillVertical) {
		add(container, component, x, y, width, height, fillHorizontal, fillVertical);
	}

	public static void addSpanned(Container container, Component component, int x, int y, int width, int height,
			boolean fillHorizontal, boolean fillVertical) {
		add(container, component, x, y, width, height, fillHorizontal, fillVertical);
	}

	public static void addSpannedFilled(Container container, Component component, int x, int y, int width,
			int height, boolean fillHorizontal, boolean fillVertical) {
		add(container, component, x, y, width, height, fillHorizontal, fillVertical);
	}

	public static void addCell(Container container, Component component, int x, int y, int width, int height,
			boolean fillHorizontal, boolean fillVertical) {
		add(container, component, x, y, width, height, fillHorizontal, fillVertical);
	}

	public static void addComponent(Container container, Component component, int x, int y, int width, int height,
			boolean fillHorizontal, boolean fillVertical) {
		add(container, component, x, y, width, height, fillHorizontal, fillVertical);
	}
}
