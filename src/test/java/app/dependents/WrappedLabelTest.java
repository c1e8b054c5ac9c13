package app.dependents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class WrappedLabelTest {

	private static final String TEXT = "one two three four five six seven eight nine ten\nsecond paragraph";

	@Test
	public void wrapsEachParagraphToTheWidthAndCutsAtTheLineCap() {
		WrappedLabel label = new WrappedLabel();
		label.setText(TEXT);

		int wide = label.measureTextWidth(Integer.MAX_VALUE) + 10;
		label.setBounds(0, 0, wide, 10);
		int twoLines = label.computeSizeForWidth(wide).height;
		assertEquals(2, label.getLineCount());
		assertFalse(label.isTruncated());

		label.setBounds(0, 0, wide / 3, 10);
		Dimension narrow = label.computeSizeForWidth(wide / 3);
		assertTrue(label.getLineCount() > 3);
		assertEquals(twoLines / 2 * label.getLineCount(), narrow.height);

		label.setMaxLines(1);
		label.computeSizeForWidth(wide / 3);
		assertTrue(label.isTruncated());
		assertEquals(1, label.getLineCount());
	}

	@Test
	public void paintsWrappedToItsOwnWidthAfterASizeQueryForAnother() {
		WrappedLabel label = new WrappedLabel();
		label.setText(TEXT);
		int wide = label.measureTextWidth(Integer.MAX_VALUE) + 10;
		label.setBounds(0, 0, wide, 40);
		label.computeSizeForWidth(wide / 3);

		BufferedImage image = new BufferedImage(wide, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		label.paint(g);
		g.dispose();
		assertEquals(2, label.getLineCount());
	}
}
