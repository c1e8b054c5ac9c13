package app.text;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;

import app.image.PaintSource;
import app.links.LinkMatch;

/**
 * Draws a line whose links (the matches of LinkParser) are drawn through a visitor and
 * underlined; the text between them is drawn plainly.
 */
public class LinkedTextRenderer {

	/**
	 * @param foreground for an opaque label, the colour of the links, drawn on the fill; null
	 *        draws them in the text's paint
	 */
	public void render(TextVisitor visitor, Graphics2D g2, LinkMatch[] matches, String text, int x, int y,
			Color foreground, PaintSource fill) {
		FontMetrics fm = g2.getFontMetrics();
		Paint textPaint = g2.getPaint();
		double cx = x;
		int pos = 0;
		for (LinkMatch m : matches) {
			if (m.start < pos || m.start + m.length > text.length()) {
				continue;
			}
			String before = text.substring(pos, m.start);
			g2.setPaint(textPaint);
			g2.drawString(before, (float) cx, y);
			cx += fm.stringWidth(before);
			String link = text.substring(m.start, m.start + m.length);
			int w = fm.stringWidth(link);
			Paint p = foreground != null && fill != null ? fill.getPaint() : null;
			if (p != null) {
				g2.setPaint(p);
				g2.fillRect((int) cx, y - fm.getAscent(), w, fm.getHeight());
			}
			g2.setPaint(foreground != null ? foreground : textPaint);
			boolean more = visitor.visitText(text, fm, cx, y, link, g2);
			g2.drawLine((int) cx, y + 1, (int) cx + w, y + 1);
			cx += w;
			pos = m.start + m.length;
			if (!more) {
				break;
			}
		}
		g2.setPaint(textPaint);
		g2.drawString(text.substring(pos), (float) cx, y);
	}
}
