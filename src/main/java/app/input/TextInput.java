package app.input;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

/**
 * A text field that shows a prompt (such as "Enter subject") in its own colour and font while it
 * is empty. The prompt is never part of the text.
 */
@SuppressWarnings("serial")
public class TextInput extends JTextField {

	private final String prompt;
	private Color promptColor = Color.GRAY;
	private Font promptFont;

	public TextInput(String prompt) {
		this.prompt = prompt;
	}

	public void setPromptColor(Color color) {
		promptColor = color;
		repaint();
	}

	public void setPromptFont(Font font) {
		promptFont = font;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (prompt != null && getDocument().getLength() == 0) {
			Font font = promptFont != null ? promptFont : getFont();
			Insets insets = getInsets();
			g.setColor(promptColor);
			g.setFont(font);
			int y = insets.top + (getHeight() - insets.top - insets.bottom - g.getFontMetrics().getHeight()) / 2
					+ g.getFontMetrics().getAscent();
			g.drawString(prompt, insets.left, y);
		}
	}
}
