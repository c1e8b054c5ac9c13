package app.diagram5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.text.TextSegment;

/** A row's text is wrapped into lines that fit the row, each knowing where it stands in the text. */
public class TextUtilTest {

	@Test
	public void wrapsTextIntoLinesThatFit() {
		Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
		FontMetrics fm = g.getFontMetrics(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		String text = "alpha beta gamma delta\nepsilon";
		double width = SwingUtilities.computeStringWidth(fm, "alpha beta ");
		TextSegment[] lines = TextUtil.wrapText(fm, text, width);
		StringBuilder words = new StringBuilder();
		for (TextSegment line : lines) {
			assertTrue(line.text, SwingUtilities.computeStringWidth(fm, line.text.trim()) <= width);
			assertEquals(line.text.trim(), text.substring(line.start, line.end).trim());
			words.append(line.text.trim()).append(' ');
		}
		assertEquals(3, lines.length);
		assertEquals("alpha beta gamma delta epsilon", words.toString().trim().replaceAll("\\s+", " "));
	}

	@Test
	public void wrappedLaterLineKeepsItsPlaceInTheText() {
		Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
		FontMetrics fm = g.getFontMetrics(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		String text = "first\naaa bbb ccc ddd eee";
		double width = SwingUtilities.computeStringWidth(fm, "aaa bbb c");
		for (TextSegment line : TextUtil.wrapText(fm, text, width)) {
			assertEquals(line.text.trim(), text.substring(line.start, line.end).trim());
		}
	}
}
