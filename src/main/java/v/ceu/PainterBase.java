package v.ceu;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

/** Draws one segment of a text at its baseline; it tells whether the segment ends in a space. */
public class PainterBase {

	public boolean drawSegment(String text, FontMetrics metrics, double x, double y, String lastChar,
			Graphics2D g) {
		g.drawString(text, (float) x, (float) y);
		return text.endsWith(" ");
	}
}
