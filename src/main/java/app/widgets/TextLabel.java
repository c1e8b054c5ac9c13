package app.widgets;

import javax.swing.JLabel;

/**
 * The label that lists, trees and tables draw their cells with.
 */
public class TextLabel extends JLabel {

	public TextLabel() {
	}
}
