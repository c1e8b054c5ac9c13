package app2.search;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

/**
 * The text field of a search box: while it is empty and has no focus it shows its prompt (such as
 * "Search") in the prompt painter's colour.
 */
public class SearchTextField extends JTextField {

	private final String prompt;
	private final PromptPainter promptPainter = new PromptPainter();

	public SearchTextField(String prompt) {
		this.prompt = prompt;
	}

	public String getSearchText() {
		return getText();
	}

	public void setSearchText(String text) {
		setText(text);
	}

	public PromptPainter getPromptPainter() {
		return promptPainter;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (getText().length() == 0 && !hasFocus() && prompt != null) {
			Insets insets = getInsets();
			g.setColor(promptPainter.getColor());
			g.setFont(getFont());
			int baseline = (getHeight() - g.getFontMetrics().getHeight()) / 2 + g.getFontMetrics().getAscent();
			g.drawString(prompt, insets.left, baseline);
		}
	}

	/** The colour the prompt is drawn in. */
	public static class PromptPainter {

		private Color color = Color.GRAY;

		public Color getColor() {
			return color;
		}

		public void setColor(Color color) {
			this.color = color;
		}
	}
}
