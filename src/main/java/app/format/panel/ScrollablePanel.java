/*
 * A JPanel implementing Scrollable with settable viewport tracking. By default it fits the
 * viewport width and scrolls vertically. It steps 10 px per unit, or 30 after
 * useLargeUnitIncrement, and one visible height per block.
 */
package app.format.panel;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

public class ScrollablePanel extends JPanel implements Scrollable {

	private boolean fitViewportHeight = false;
	private boolean fitViewportWidth = true;
	private int unitIncrement = 10;

	/**
	 * Direct constructors keep the 10 px step; the create factories apply the 30 px one.
	 */
	@Deprecated
	public ScrollablePanel() {
		super();
	}

	@Deprecated
	public ScrollablePanel(LayoutManager layout) {
		super(layout);
	}

	public static ScrollablePanel create() {
		ScrollablePanel panel = new ScrollablePanel();
		panel.useLargeUnitIncrement();
		return panel;
	}

	public static ScrollablePanel create(LayoutManager layout) {
		ScrollablePanel panel = new ScrollablePanel(layout);
		panel.useLargeUnitIncrement();
		return panel;
	}

	/**
	 * Returns this, so the call can be chained after construction.
	 */
	public ScrollablePanel useLargeUnitIncrement() {
		this.unitIncrement = 30;
		return this;
	}

	public void setFitViewportHeight(boolean fitViewportHeight) {
		this.fitViewportHeight = fitViewportHeight;
	}

	public void setFitViewportWidth(boolean fitViewportWidth) {
		this.fitViewportWidth = fitViewportWidth;
	}

	public Dimension getPreferredScrollableViewportSize() {
		return null;
	}

	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return this.unitIncrement;
	}

	/**
	 * Block scrolling moves by the visible height, e.g. 400 px for a view 400 px tall.
	 */
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		return visibleRect.height;
	}

	public boolean getScrollableTracksViewportHeight() {
		return fitViewportHeight;
	}

	public boolean getScrollableTracksViewportWidth() {
		return fitViewportWidth;
	}
}
