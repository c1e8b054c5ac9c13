package app.controls;

import javax.swing.JTextArea;

/**
 * The base of the project's text labels: a text area, which the labels that edit their text in
 * place (such as a diagram cell's text editor) show without border or background.
 */
public class BaseLabel extends JTextArea {

	public BaseLabel() {
	}

	public BaseLabel(String text) {
		super(text);
	}
}
