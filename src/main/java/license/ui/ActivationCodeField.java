/*
 * Five text fields, joined by dash labels, collect a dashed activation code. Typing or pasting
 * more than five characters into a field moves the excess forward, and getCode joins the groups
 * back together.
 */
package license.ui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ActivationCodeField extends JPanel {
	
	JTextField[] fields;
	
	public ActivationCodeField() {
		setLayout(new FlowLayout());
		fields = new JTextField[5];
		for (int index=0; index<5; index++) {
			fields[index] = new JTextField(5);
			final int i = index;
			final JTextField field = fields[i];
			final int j = i + 1;
			add(field);
			field.getDocument().addDocumentListener(new DocumentListener() {
				public void removeUpdate(DocumentEvent event) {
				}
				
				public void insertUpdate(DocumentEvent event) {
					final String s = field.getText().replace("-", "");
					// Dashes are stripped first, so pasting ABCDE-FGHIJ leaves ABCDE in this field
					// and puts FGHIJ in front of the next field's text, whose own listener then
					// moves any further overflow. The edit is deferred because Swing forbids
					// changing a document while it is notifying its listeners.
					if (s.length() > 5) {
						// moves the overflow into the next field
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								field.setText(s.substring(0, 5));
								// The fifth field has no next field, so its excess is dropped.
								if (j < fields.length) {
									fields[j].setText(s.substring(5) + fields[j].getText());
									fields[j].requestFocus();
								}
							}
						});
					}
				}
				
				public void changedUpdate(DocumentEvent event) {
				}
			});
			
			if (i < 4) {
				add(new JLabel("-"));
			}
		}
	}
	
	public String getCode() {
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<5; i++) {
			sb.append(fields[i].getText());
			if (i < 4) {
				sb.append("-");
			}
		}
		// With every field empty the result is four dashes.
		return sb.toString();
	}
}
