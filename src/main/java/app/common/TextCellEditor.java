package app.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * The cell editor of a text value in a property table: a text field, started by one click, whose
 * edit ends when the field loses the focus. A subclass that keeps the edit open when the focus
 * leaves overrides {@link #focusLost(FocusEvent)}.
 */
public class TextCellEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	public TextCellEditor() {
		super(new JTextField());
		setClickCountToStart(1);
		getComponent().addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				TextCellEditor.this.focusLost(e);
			}
		});
	}

	/** The field lost the focus: the edit ends with the text typed. */
	protected void focusLost(FocusEvent e) {
		stopCellEditing();
	}
}
