package app.toolbar;

import javax.swing.JComboBox;

/**
 * Toolbar choice of a diagram kind; it keeps its preferred size in a toolbar.
 */
public class DiagramComboBox extends JComboBox {

	public void addEntry(Object entry) {
		addItem(entry);
		setMaximumSize(getPreferredSize());
	}
}
