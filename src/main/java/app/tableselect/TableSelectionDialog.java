package app.tableselect;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import java.awt.BorderLayout;
import java.awt.Dimension;

/**
 * Asks what to do with the tables that a database generation would create and that the database
 * already holds: keep them, drop them first, or cancel the generation.
 */
public class TableSelectionDialog {

	public static final int CANCEL = 0;
	public static final int KEEP = 1;
	public static final int DROP = 2;

	private TableSelectionDialog() {
	}

	/** CANCEL, KEEP or DROP; closing the dialog cancels. */
	public static int select(Component parent, String[] tables) {
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.add(new JLabel("These tables exist in the database already:"), BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(new JList<String>(tables));
		scroll.setPreferredSize(new Dimension(300, 150));
		panel.add(scroll, BorderLayout.CENTER);
		String[] choices = { "Drop tables", "Keep tables", "Cancel" };
		int choice = JOptionPane.showOptionDialog(parent, panel, "Existing Tables", JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, choices, choices[2]);
		switch (choice) {
		case 0:
			return DROP;
		case 1:
			return KEEP;
		default:
			return CANCEL;
		}
	}
}
