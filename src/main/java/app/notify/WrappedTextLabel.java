/*
 * Draws its text wrapped to the component's width, with each newline starting a new paragraph, and
 * measures the height the text needs at a given width. Painting and measuring split paragraphs the
 * same way and wrap each one with wrapLines. Both advance per line by ascent, descent, leading and
 * the scaled LEADING.
 */
package app.notify;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

import app.style.Styles;
import app.util.UiScale;

@SuppressWarnings("serial")
class WrappedTextLabel extends JComponent
{
	private String text;

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public WrappedTextLabel()
	{
		super();
		Styles.applyBorder(this, new Color(128, 128, 128), 0.0F, 0);
	}

	/**
	 * Returns null for null or empty input. Otherwise it returns one TextLayout per line, as
	 * LineBreakMeasurer breaks the text at the given width.
	 */
	private static TextLayout[] wrapLines(String str, Graphics2D g2, double minWidth, Font font)
	{
		TextLayout[] layouts = null;
		if (str != null && str.length() > 0)
		{
			ArrayList<TextLayout> list = new ArrayList<TextLayout>(20);
			Map<TextAttribute, Font> map = new HashMap<TextAttribute, Font>(1);
			// A single font attribute over the whole string makes line breaking use exactly the
			// font passed in.
			map.put(TextAttribute.FONT, font);
			AttributedString as = new AttributedString(str, map);
			AttributedCharacterIterator iter = as.getIterator();
			LineBreakMeasurer measurer = new LineBreakMeasurer(iter, g2.getFontRenderContext());

			TextLayout layout = measurer.nextLayout((float) minWidth);
			while (layout != null)
			{
				list.add(layout);
				layout = measurer.nextLayout((float) minWidth);
			}
			layouts = list.toArray(new TextLayout[list.size()]);
		}
		return layouts;
	}

	private static final double LEADING = UiScale.get().scale(3.0);
	private static final char NEWLINE = '\n';

	@Override
	protected void paintComponent(Graphics g)
	{
		if (text != null && text.length() > 0)
		{
			if (g instanceof Graphics2D)
			{
				Graphics2D g2 = (Graphics2D) g;
				double y = 0;
				int lineWidth = getWidth();
				Paint pnt = g2.getPaint();
				Font old = g2.getFont();
				try
				{
					Font f = WrappedTextLabel.this.getFont();
					g2.setFont(f);

					// Consecutive newlines produce an empty paragraph, which drawParagraph skips
					// without moving y. So "a\n\nb" takes up the height of only two lines.
					int pos = 0;
					int idx = text.indexOf(NEWLINE, pos);
					while (idx >= 0)
					{
						String paraText = text.substring(pos, idx);
						y = drawParagraph(g2, f, lineWidth, paraText, y);
						pos = idx + 1;
						idx = text.indexOf(NEWLINE, pos);
					}
					// Text after the last newline forms the final paragraph, and a trailing
					// newline adds nothing.
					if (pos < text.length())
					{
						String par2 = text.substring(pos);
						y = drawParagraph(g2, f, lineWidth, par2, y);
					}
				}
				finally
				{
					g2.setPaint(pnt);
					g2.setFont(old);
				}
			}
		}
	}

	private double drawParagraph(Graphics2D g2, Font f, int lineWidth, String paraText, double y)
	{
		if (paraText.length() > 0)
		{
			TextLayout layouts[] = wrapLines(paraText, g2, lineWidth, f);
			if (layouts != null && layouts.length > 0)
			{
				for (TextLayout layout : layouts)
				{
					// each line is drawn on the baseline after its full line height
					y = y + layout.getAscent() + layout.getDescent() + layout.getLeading() + LEADING;
					// With ascent 12, descent 3, leading 1 and LEADING 3, the first baseline falls
					// at 19 and the second at 38.
					layout.draw(g2, 0, (float) y);
				}
			}
		}
		return y;
	}

	public int measureHeight(int minWidth)
	{
		double y = 0.0;
		// The result is 0 for a non-positive width, empty text, or when getGraphics gives no
		// Graphics2D, as happens before the component is displayable.
		if (minWidth > 0 && text != null && text.length() > 0)
		{
			Graphics g = getGraphics();
			if (g instanceof Graphics2D)
			{
				int pos = 0;
				int idx = text.indexOf(NEWLINE, pos);
				while (idx >= 0)
				{
					y += measureParagraph(minWidth, g, text.substring(pos, idx));
					pos = idx + 1;
					idx = text.indexOf(NEWLINE, pos);
				}
				if (pos < text.length())
				{
					y += measureParagraph(minWidth, g, text.substring(pos));
				}
				// One more LEADING goes below the last line, beyond what painting advances.
				y += LEADING;
			}
			if (g != null)
			{
				// The context from getGraphics is disposed here because this method obtained it.
				g.dispose();
			}
		}
		return (int) y;
	}

	private double measureParagraph(int minWidth, Graphics g, String par)
	{
		double aggregateHeight = 0.0;
		TextLayout layout[] = wrapLines(par, (Graphics2D) g, minWidth, getFont());
		if (layout != null && layout.length > 0)
		{
			for (TextLayout l : layout)
			{
				aggregateHeight += l.getAscent();
				// These are the same per-line terms that drawParagraph adds, so measured and
				// painted heights agree line for line.
				aggregateHeight += l.getDescent() + l.getLeading() + LEADING;
			}
		}
		return aggregateHeight;
	}
}
