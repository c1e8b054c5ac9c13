package app2.filter;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.search.FilterListener;

/**
 * A search text field that tells its listener the text after each change.
 */
public class SearchField extends JPanel {

	private final JTextField textField = new JTextField();

	public SearchField(final FilterListener listener) {
		super(new BorderLayout());
		add(textField, BorderLayout.CENTER);
		textField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				listener.filterChanged(textField.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				listener.filterChanged(textField.getText());
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	public JTextField getTextField() {
		return textField;
	}
}
