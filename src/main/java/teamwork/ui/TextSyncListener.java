/*
 * Keeps a target field in step with a source field: every insert, removal or attribute change in
 * the source's document replaces the whole target text with the converter's result for the full
 * source text.
 */
package teamwork.ui;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextSyncListener implements DocumentListener {
	private final TextConverter converter;

	private final JTextField sourceField;

	private final JTextField targetField;

	public TextSyncListener(TextConverter tc, JTextField source, JTextField target) {
		converter = tc;
		sourceField = source;
		targetField = target;
	}

	public void changedUpdate(DocumentEvent e) {
		updateTarget();
	}

	public void insertUpdate(DocumentEvent e) {
		updateTarget();
	}

	public void removeUpdate(DocumentEvent e) {
		updateTarget();
	}

	private void updateTarget() {
		targetField.setText(converter.convert(sourceField.getText()));
	}
}
