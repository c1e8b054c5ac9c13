package app.common;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * The cell renderer of a text value in a property table, the counterpart of
 * {@link TextCellEditor}: the text as it is, a list of texts joined by commas, nothing for none.
 */
public class TextCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	protected void setValue(Object value) {
		if (value instanceof String[]) {
			setText(String.join(", ", (String[]) value));
		} else {
			setText(value == null ? "" : value.toString());
		}
	}
}
