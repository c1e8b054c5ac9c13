/*
 * Show Log button handler that opens the revision history for the panel's HistorySource and copies
 * the picked revision into the text field.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class ShowLogListener implements ActionListener {

	final JTextField field;

	final CopySourcePanel outer;

	ShowLogListener(CopySourcePanel outer, JTextField field) {
		super();
		this.outer = outer;
		this.field = field;
	}

	public void actionPerformed(ActionEvent event) {
		int value = RevisionHistoryDialog.selectRevision(SwingUtilities
				.getRoot(outer), this.outer.outer);
		// A zero or negative result leaves the field's text unchanged; 57 becomes "57".
		if (value > 0) {
			this.field.setText("" + value);
		}
	}

}
