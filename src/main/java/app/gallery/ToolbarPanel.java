package app.gallery;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The item list of a gallery tab: its labels stacked top to bottom at the panel's width. A press
 * on a label picks it (with Ctrl it is added to or taken from the pick) in the tab's controller,
 * and the picked labels are drawn highlighted (a press below the labels clears the pick); while an item drag hovers, a line marks where the
 * items would go.
 */
class ToolbarPanel extends JPanel {
	static Color highlightColor = UIManager.getColor("Table.selectionBackground") == null
			? new Color(184, 207, 229) : UIManager.getColor("Table.selectionBackground");

	private final CollapsableToolBarTab owner;
	private boolean dragging = false;
	private int dropMarker = -1;

	ToolbarPanel(CollapsableToolBarTab owner) {
		super(null);
		this.owner = owner;
		setBackground(UIManager.getColor("List.background"));
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				pick(e);
			}

			public void mouseReleased(MouseEvent e) {
				dragging = false;
			}
		});
	}

	private void pick(MouseEvent e) {
		int index = indexAt(e.getPoint());
		dragging = false;
		if (owner.controller == null) {
			return;
		}
		if (index >= getComponentCount()) {
			owner.controller.clear();
			repaint();
			return;
		}
		ColumnItem item = ((TruncatedLabel) getComponent(index)).getModel();
		boolean picked = owner.controller.getRoot() == owner
				&& Arrays.asList(owner.controller.getChildren()).contains(item);
		if (e.isControlDown()) {
			if (picked) {
				owner.controller.notifyRemoved(owner, new ColumnItem[] { item });
			} else {
				owner.controller.notifyAdded(owner, new ColumnItem[] { item });
			}
		} else if (!picked) {
			owner.controller.notifyChanged(owner, new ColumnItem[] { item });
		}
		dragging = !e.isMetaDown();
		repaint();
	}

	boolean isDragging() {
		return dragging;
	}

	/** The index of the label at the point, or the label count below the last one. */
	int indexAt(Point p) {
		int count = getComponentCount();
		for (int i = 0; i < count; i++) {
			Component c = getComponent(i);
			if (p.y < c.getY() + c.getHeight()) {
				return i;
			}
		}
		return count;
	}

	void showDropMarker(Point p) {
		dropMarker = indexAt(p);
		repaint();
	}

	void hideDropMarker() {
		dropMarker = -1;
		repaint();
	}

	@Override
	public void doLayout() {
		if (getLayout() != null) {
			super.doLayout();
			return;
		}
		int y = 0;
		for (Component c : getComponents()) {
			int height = c.getPreferredSize().height;
			c.setBounds(0, y, getWidth(), height);
			y += height;
		}
	}

	@Override
	public Dimension getPreferredSize() {
		if (getLayout() != null) {
			return super.getPreferredSize();
		}
		int width = 0;
		int height = 0;
		for (Component c : getComponents()) {
			Dimension d = c.getPreferredSize();
			width = Math.max(width, d.width);
			height += d.height;
		}
		return new Dimension(width, height);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		List<ColumnItem> picked = owner.controller != null && owner.controller.getRoot() == owner
				? Arrays.asList(owner.controller.getChildren()) : null;
		for (Component c : getComponents()) {
			if (picked != null && c instanceof TruncatedLabel && picked.contains(((TruncatedLabel) c).getModel())) {
				g.setColor(highlightColor);
				g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());
			}
		}
		if (dropMarker >= 0) {
			int y = dropMarker < getComponentCount() ? getComponent(dropMarker).getY()
					: getPreferredSize().height;
			g.setColor(Color.BLACK);
			g.fillRect(0, Math.max(0, y - 1), getWidth(), 2);
		}
	}
}
