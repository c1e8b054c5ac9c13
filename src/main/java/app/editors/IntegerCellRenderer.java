package app.editors;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an integer value of the property pane (an IntData or a number) as its digits.
 */
public class IntegerCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	protected void setValue(Object value) {
		setText(value == null ? "" : value.toString());
	}
}
