package app.panes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.components.BaseItemPanel;
import app.components.LabelItem;
import app.dependents.ColumnExportStyle;
import app.filter.ElementFilter;

/**
 * One section of a pane's list: a title (hidden while it has no text) and the item components
 * below it, laid out in rows that wrap at the section's width. The host pane keeps the one
 * selection of all its sections; the section moves it with the arrow keys and to the next item
 * whose label starts with a typed letter. Subclasses place their items (layoutItems or
 * applyStyle) and filter them (updateItems or updateVisibility).
 */
public abstract class HistoryPane extends JPanel {

	private final JLabel title = new JLabel();
	private SectionPane host;
	private JComponent holder;

	protected HistoryPane() {
		setLayout(new SectionLayout());
		setOpaque(false);
		title.setVisible(false);
	}

	/** The items of the section, in their order; null or empty where it has none. */
	public RevisionTableBase[] getEntries() {
		return getItemArray();
	}

	/** The items of the section, for a subclass that keeps them under this name. */
	public RevisionTableBase[] getItemArray() {
		return null;
	}

	public boolean isEmpty() {
		RevisionTableBase[] entries = getEntries();
		return entries == null || entries.length == 0;
	}

	public void setTitle(String text) {
		title.setText(text);
		title.setVisible(text != null);
	}

	public JComponent getTitleComponent() {
		return title;
	}

	/** What shows the whole section, title included: the wrapper it sits in. */
	public JComponent getHolder() {
		return holder != null ? holder : this;
	}

	void setHolder(JComponent holder) {
		this.holder = holder;
	}

	public SectionPane getHost() {
		return host;
	}

	void setHost(SectionPane host) {
		this.host = host;
	}

	/** Shows the section while it has items. */
	public void setContentVisible(boolean visible) {
		getHolder().setVisible(visible);
	}

	/** Lays the items out again. */
	public void reload() {
		invalidate();
		revalidate();
		repaint();
	}

	/** The next list the section is given merges with its items instead of replacing them. */
	public void setPendingRefresh(boolean pending) {
	}

	/** setPendingRefresh under the name a subclass keeps it. */
	public void setExpanded(boolean expanded) {
	}

	/** Selects the item showing the value, if the section has one. */
	public void select(Object value) {
		RevisionTableBase[] entries = getEntries();
		if (value != null && entries != null && host != null) {
			for (RevisionTableBase entry : entries) {
				if (value.equals(valueOf(entry))) {
					host.selectComponent(entry, true, false);
					return;
				}
			}
		}
	}

	/** The value an item shows. */
	static Object valueOf(RevisionTableBase entry) {
		if (entry instanceof BaseItemPanel) {
			return ((BaseItemPanel) entry).getValue();
		}
		if (entry instanceof LabelItem) {
			return ((LabelItem) entry).getItem();
		}
		return null;
	}

	public void selectEntry(RevisionTableBase entry, boolean repaint, boolean fireEvent) {
		if (host != null) {
			host.selectComponent(entry, repaint, fireEvent);
		}
	}

	public void selectComponent(RevisionTableBase entry, boolean repaint, boolean fireEvent) {
		selectEntry(entry, repaint, fireEvent);
	}

	public int indexOfEntry(Component entry) {
		Component[] children = getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] == entry) {
				return i;
			}
		}
		return -1;
	}

	public int indexOfComponent(Component entry) {
		return indexOfEntry(entry);
	}

	/**
	 * Moves the selection from the item with the arrow keys: left and right to the neighbour, up
	 * and down by a row. True when the key was used.
	 */
	public boolean handleKeyPress(Component item, int keyCode, KeyEvent e) {
		RevisionTableBase[] entries = visibleEntries();
		int at = indexIn(entries, item);
		if (at < 0) {
			return false;
		}
		int perRow = Math.max(1, getWidth() / Math.max(1, item.getWidth()));
		int to;
		switch (keyCode) {
		case KeyEvent.VK_LEFT:
			to = at - 1;
			break;
		case KeyEvent.VK_RIGHT:
			to = at + 1;
			break;
		case KeyEvent.VK_UP:
			to = at - perRow;
			break;
		case KeyEvent.VK_DOWN:
			to = at + perRow;
			break;
		default:
			return false;
		}
		if (to >= 0 && to < entries.length) {
			selectEntry(entries[to], true, true);
		}
		e.consume();
		return true;
	}

	/** Selects the next item, after the selected one, whose label starts with the typed letter. */
	public void handleKeyTyped(KeyEvent e) {
		char typed = Character.toLowerCase(e.getKeyChar());
		RevisionTableBase[] entries = visibleEntries();
		int start = host == null ? -1 : indexIn(entries, (Component) host.selectedComponent());
		for (int i = 1; i <= entries.length; i++) {
			RevisionTableBase entry = entries[(start + i + entries.length) % entries.length];
			String label = entry instanceof LabelItem ? ((LabelItem) entry).getLabelText()
					: entry instanceof BaseItemPanel ? ((BaseItemPanel) entry).getText() : null;
			if (label != null && label.length() > 0 && Character.toLowerCase(label.charAt(0)) == typed) {
				selectEntry(entry, true, true);
				return;
			}
		}
	}

	private RevisionTableBase[] visibleEntries() {
		RevisionTableBase[] entries = getEntries();
		java.util.List<RevisionTableBase> visible = new java.util.ArrayList<RevisionTableBase>();
		if (entries != null) {
			for (RevisionTableBase entry : entries) {
				if (((Component) entry).isVisible()) {
					visible.add(entry);
				}
			}
		}
		return visible.toArray(new RevisionTableBase[visible.size()]);
	}

	private static int indexIn(RevisionTableBase[] entries, Component item) {
		for (int i = 0; i < entries.length; i++) {
			if (entries[i] == item) {
				return i;
			}
		}
		return -1;
	}

	/** Places the items with the style; a subclass places its items here or in applyStyle. */
	protected void layoutItems(ColumnExportStyle style) {
	}

	protected void applyStyle(ColumnExportStyle style) {
	}

	/** Shows the items that match the filter; a subclass filters here or in updateVisibility. */
	protected void updateItems(ElementFilter filter) {
	}

	protected void updateVisibility(ElementFilter filter) {
	}

	/** Lays the items out through the subclass's style hooks: measured first, then placed. */
	class SectionLayout implements LayoutManager {

		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		public Dimension preferredLayoutSize(Container parent) {
			ColumnExportStyle measure = new ColumnExportStyle(false);
			layoutItems(measure);
			applyStyle(measure);
			return measure.getExtent();
		}

		public Dimension minimumLayoutSize(Container parent) {
			return new Dimension(0, 0);
		}

		public void layoutContainer(Container parent) {
			ColumnExportStyle place = new ColumnExportStyle(true);
			layoutItems(place);
			applyStyle(place);
		}
	}
}
