package app.controls;

import javax.swing.JLabel;

/** The base of the project's labels. */
public class BaseLabel extends JLabel {

	public BaseLabel() {
	}

	public BaseLabel(String text) {
		super(text);
	}
}
