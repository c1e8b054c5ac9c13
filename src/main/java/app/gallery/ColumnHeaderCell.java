package app.gallery;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The header of a gallery tab: the tab's icon and title, and at its right end the grip that drags
 * the whole tab. A click opens the tab, or closes it when it is open; it is drawn highlighted while
 * a drag hovers over it.
 */
class ColumnHeaderCell extends JPanel {
	final JLabel resizeGrip = new JLabel("\u2261");
	private final CollapsableToolBarTab owner;
	private final JLabel title = new JLabel();

	ColumnHeaderCell(CollapsableToolBarTab owner) {
		super(new BorderLayout());
		this.owner = owner;
		setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		add(title, BorderLayout.CENTER);
		add(resizeGrip, BorderLayout.EAST);
		setSelected(false);
		MouseAdapter opener = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				toggle();
			}
		};
		title.addMouseListener(opener);
		addMouseListener(opener);
	}

	private void toggle() {
		if (!(owner.getParent() instanceof ThumbnailPanel)) {
			throw new RuntimeException(CollapsableToolBarTab.NOT_IN_TOOLBAR_MESSAGE);
		}
		ColumnSelector columns = ((ThumbnailPanel) owner.getParent()).getModel();
		if (columns.indexOf(owner.model) == columns.getSelectedIndex()) {
			columns.removeTab(owner.model);
		} else {
			columns.addTab(owner.model);
		}
	}

	void setSelected(boolean selected) {
		Color back = UIManager.getColor(selected ? "Table.selectionBackground" : "TableHeader.background");
		setBackground(back == null ? (selected ? ToolbarPanel.highlightColor : new Color(220, 226, 236)) : back);
		repaint();
	}

	/** Shows the tab's present title and icon. */
	void refresh() {
		title.setText(owner.getTitle());
		title.setIcon(new ImageIcon(owner.loadIcon()));
	}
}
