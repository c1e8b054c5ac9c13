package app.widgets;

import javax.swing.JComboBox;

/**
 * Widget for a toolbar: an editable choice box that keeps its preferred size when placed in a
 * toolbar.
 */
public class ToolBarWidget extends JComboBox {

	public ToolBarWidget() {
		super();
		setEditable(true);
		setMaximumSize(getPreferredSize());
	}
}
