package app.textwrap;

import javax.swing.JTextArea;

/**
 * The text area a text cell stands for, handed to the cell as its component.
 */
public class TextAreaWrapper {

	private final JTextArea textArea;

	public TextAreaWrapper(JTextArea textArea) {
		this.textArea = textArea;
	}

	public JTextArea getTextArea() {
		return textArea;
	}
}
