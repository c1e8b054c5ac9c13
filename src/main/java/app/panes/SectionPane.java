package app.panes;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;

import app.explorer.BaseMouseHandler;
import app.filter.ElementFilter;
import app.mouse.MouseTarget;
import app.util.UiScale;

/**
 * A pane of item sections stacked one above the other (the subclass makes them, createWrappers),
 * as wide as the scroll pane it is shown in. It keeps the one selected item of all sections, the
 * filter the sections show the matches of, and takes the drops of items dragged onto one of its
 * items (handleMouse).
 */
public abstract class SectionPane extends JPanel implements Scrollable {

	private final ElementWrapper[] wrappers;
	private ElementFilter filter;
	private boolean refreshing;

	protected SectionPane() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		wrappers = createWrappers();
		for (ElementWrapper wrapper : wrappers) {
			wrapper.setAlignmentX(Component.LEFT_ALIGNMENT);
			add(wrapper);
		}
	}

	protected abstract ElementWrapper[] createWrappers();

	public ElementWrapper[] getWrappers() {
		return wrappers;
	}

	public abstract RevisionTableBase selectedComponent();

	public abstract void selectComponent(RevisionTableBase component, boolean repaint, boolean fireEvent);

	/** Takes the drop the context describes; true when it did. */
	protected abstract boolean handleMouse(MouseEvent e, MouseContext context);

	/** Tells the pane's listeners a change, such as a folder made or added in it. */
	public void firePropertyChange(String name, Object oldValue, Object newValue) {
		super.firePropertyChange(name, oldValue, newValue);
	}

	/** Shows in every section the items that match the filter. */
	public void setFilter(ElementFilter filter) {
		updateSelection(filter);
	}

	public ElementFilter getFilter() {
		return filter;
	}

	public void updateSelection(ElementFilter filter) {
		this.filter = filter;
		if (filter != null) {
			for (ElementWrapper wrapper : wrappers) {
				wrapper.updateFilter(filter);
			}
		}
		revalidate();
		repaint();
	}

	/** The value the selected item shows, or null. */
	public Object getSelection() {
		RevisionTableBase selected = selectedComponent();
		return selected == null ? null : HistoryPane.valueOf(selected);
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	/** True while a section has items. */
	public boolean hasFolders() {
		for (ElementWrapper wrapper : wrappers) {
			if (!wrapper.getPane().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/** The next lists the sections are given merge with their items. */
	public void setPendingRefresh(boolean pending) {
		for (ElementWrapper wrapper : wrappers) {
			wrapper.getPane().setPendingRefresh(pending);
			wrapper.getPane().setExpanded(pending);
		}
	}

	/**
	 * Hands a dragged item's event to this pane: over one of its items the pane may take the drop,
	 * and then the target is this pane; elsewhere the target given stays.
	 */
	public MouseTarget handleMouse(MouseEvent e, MouseTarget target, BaseMouseHandler handler) {
		Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this);
		if (!isShowing() || !contains(p)) {
			return target;
		}
		Component item = itemComponentAt(p);
		MouseContext context = new MouseContext(handler.getSource(), item, p);
		return handleMouse(e, context) ? new MouseTarget(this) : target;
	}

	private Component itemComponentAt(Point p) {
		Component c = SwingUtilities.getDeepestComponentAt(this, p.x, p.y);
		while (c != null && c != this && !(c instanceof RevisionTableBase)) {
			c = c.getParent();
		}
		return c instanceof RevisionTableBase ? c : null;
	}

	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return UiScale.getInstance().scale(16);
	}

	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		return Math.max(visibleRect.height - UiScale.getInstance().scale(16), 1);
	}

	public boolean getScrollableTracksViewportWidth() {
		return true;
	}

	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
}
