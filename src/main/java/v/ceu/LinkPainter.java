package v.ceu;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;

import v.cfs.LinkMatch;

/**
 * Paints a text whose highlighted words are drawn in the highlight colour and underlined, the rest
 * in the plain paint (the given colour, else the paint source's).
 */
public class LinkPainter {

	public static final Color HIGHLIGHT = new Color(0, 102, 204);

	public void paint(PainterBase painter, Graphics2D g, LinkMatch[] matches, String text, float x, float y,
			Color plain, PaintSource source) {
		Paint old = g.getPaint();
		Paint normal = plain != null ? plain : source.getPaint() != null ? source.getPaint() : old;
		FontMetrics fm = g.getFontMetrics();
		double at = x;
		int from = 0;
		String last = "";
		for (LinkMatch m : matches) {
			int start = Math.min(m.start, text.length());
			int end = Math.min(m.end, text.length());
			if (start > from)
				at = segment(painter, g, fm, text.substring(from, start), at, y, last, normal);
			if (end > start) {
				String word = text.substring(start, end);
				double x0 = at;
				at = segment(painter, g, fm, word, at, y, start > from ? text.substring(start - 1, start) : last, HIGHLIGHT);
				g.drawLine((int) x0, (int) y + 1, (int) at, (int) y + 1);
			}
			from = end;
			last = from > 0 ? text.substring(from - 1, from) : "";
		}
		if (from < text.length())
			segment(painter, g, fm, text.substring(from), at, y, last, normal);
		g.setPaint(old);
	}

	private static double segment(PainterBase painter, Graphics2D g, FontMetrics fm, String s, double x, double y,
			String last, Paint paint) {
		g.setPaint(paint);
		painter.drawSegment(s, fm, x, y, last, g);
		return x + fm.stringWidth(s);
	}
}
