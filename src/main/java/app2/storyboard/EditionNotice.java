package app2.storyboard;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * The note above a view that tells which edition edits it.
 */
public class EditionNotice extends JLabel {

	public EditionNotice(String message) {
		super(message);
		setForeground(Color.decode("#6A6A6A"));
	}
}
