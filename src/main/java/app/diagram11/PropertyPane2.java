/*
 * Describes a dockable property pane: an empty table in a scroll pane, with the title, name, id,
 * icon and dock side the host reads.
 */
package app.diagram11;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import app.altalix.IconLoader;
import ui.model.Pane;

final class PropertyPane2 implements Pane {
	/**
	 * The property table.
	 */
	JTable table = new JTable();

	/**
	 * The panel holding the table
	 */
	JPanel panel = new JPanel();

	public JComponent getHeader() {
		return table;
	}

	public ImageIcon getIcon() {
		return IconLoader.loadIcon("icons/toolbar/Property.png");
	}

	public String getTitle() {
		return "Property";
	}

	public JComponent getComponent() {
		panel.setLayout(new BorderLayout());
		// Inside a scroll pane, Swing shows the table's column header above the rows.
		panel.add(new JScrollPane(table));
		return panel;
	}

	public String getName() {
		return "Property";
	}

	public String getId() {
		return "Property";
	}

	public char getDockSide() {
		return 'P';
	}
}
