package app.syntax;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * Plain text editing that shows the keywords of a language in blue and its line comments in
 * green. The properties name them: "keywords" (separated by blanks), "ignoreCase" (true when
 * the language's keywords are written in any case) and "lineComment" (the prefix of a comment
 * that runs to the end of the line).
 */
public class SyntaxEditorKit extends DefaultEditorKit implements ViewFactory {

	private static final Color KEYWORD_COLOR = new Color(0, 0, 160);

	private static final Color COMMENT_COLOR = new Color(0, 128, 0);

	private final Set<String> keywords = new HashSet<String>();

	private final boolean ignoreCase;

	private final String lineComment;

	public SyntaxEditorKit(Properties properties) {
		ignoreCase = Boolean.parseBoolean(properties.getProperty("ignoreCase", "false"));
		String comment = properties.getProperty("lineComment", "").trim();
		lineComment = comment.length() == 0 ? null : comment;
		for (String word : properties.getProperty("keywords", "").trim().split("\\s+")) {
			if (word.length() > 0) {
				keywords.add(ignoreCase ? word.toLowerCase() : word);
			}
		}
	}

	@Override
	public ViewFactory getViewFactory() {
		return this;
	}

	@Override
	public View create(Element element) {
		return new SyntaxView(element);
	}

	boolean isKeyword(String word) {
		return keywords.contains(ignoreCase ? word.toLowerCase() : word);
	}

	/**
	 * Draws each line word by word, in the colour of what the word is.
	 */
	class SyntaxView extends PlainView {

		SyntaxView(Element element) {
			super(element);
		}

		@Override
		protected float drawUnselectedText(Graphics2D g, float x, float y, int p0, int p1) throws BadLocationException {
			Segment text = new Segment();
			getDocument().getText(p0, p1 - p0, text);
			String line = text.toString();
			Color normal = getContainer().getForeground();
			Element row = getElement().getElement(getElement().getElementIndex(p0));
			String before = getDocument().getText(row.getStartOffset(), p0 - row.getStartOffset());
			int comment = lineComment == null ? -1 : (before + line).indexOf(lineComment);
			comment = comment < 0 ? -1 : Math.max(0, comment - before.length());
			int end = comment < 0 ? line.length() : comment;
			int start = 0;
			while (start < end) {
				int stop = start;
				boolean word = Character.isJavaIdentifierPart(line.charAt(start));
				while (stop < end && Character.isJavaIdentifierPart(line.charAt(stop)) == word) {
					stop++;
				}
				g.setColor(word && isKeyword(line.substring(start, stop)) ? KEYWORD_COLOR : normal);
				x = drawPart(g, x, y, p0, text, start, stop);
				start = stop;
			}
			if (comment >= 0) {
				g.setColor(COMMENT_COLOR);
				x = drawPart(g, x, y, p0, text, comment, line.length());
			}
			return x;
		}

		private float drawPart(Graphics2D g, float x, float y, int p0, Segment text, int start, int stop) {
			Segment part = new Segment(text.array, text.offset + start, stop - start);
			return Utilities.drawTabbedText(part, x, y, g, this, p0 + start);
		}
	}
}
