package app.ui.label;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.border.Border;

import app.glossary2.GlossaryLinker;
import app.items.EntryQuery;
import app.items.ItemModel;
import app.items.ListItem2;
import app.items.Node2;
import app.items.PaintCallback;
import app.text.TextStyle;

/**
 * Text component whose painting runs through ItemModel.paintText with its primary and secondary
 * entry nodes, using a LabelPainter as the callback. Entry methods forward to a LabelSet, which
 * builds ComponentHandle entries from this component's text. The three style factories are
 * abstract and feed the painter.
 */
public abstract class LabelComponent extends JComponent implements Node2
{
	private ItemModel<ComponentHandle> elements = new LabelSet(this);
	/**
	 * Package-visible so LabelPainter can read the text directly.
	 */
	String text;

	public final List<Node2> getNodes()
	{
		return elements.getNodes();
	}

	public List<ListItem2> queryEntries(EntryQuery q)
	{
		return elements.queryEntries(q);
	}

	public void setEntries(List<ListItem2> entries)
	{
		elements.setEntries(entries);
	}

	public void reset()
	{
		elements.reset();
	}

	public boolean removeEntry(ListItem2 removed)
	{
		return elements.removeEntry(removed);
	}

	public void refresh()
	{
		elements.refresh();
	}

	public String getText2()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	protected void paintComponent(Graphics g0)
	{
		// Copied to a local so one paint pass uses a single text value; null text paints nothing,
		// not even the background.
		String text = this.text;

		if(text != null)
		{
			Graphics2D g2 = (Graphics2D)g0;

			// Restored in the finally block even if painting throws.
			Paint oldPaint = g2.getPaint();

			try
			{
				boolean opaque = isOpaque();

				if(opaque)
				{
					g2.setPaint(getBackground());
					// The background fill happens only when the component is opaque.
					g2.fill(new Rectangle2D.Float(0, 0, getWidth(), getHeight()));
				}

				g2.setPaint(getForeground());

				FontMetrics fm = g2.getFontMetrics();

				// Drawing starts at the border's top-left inset, or at 0,0 without a border.
				int x = 0, y = 0;

				Border border = getBorder();

				if(border != null)
				{
					Insets insets = border.getBorderInsets(this);

					if(insets != null)
					{
						x = insets.left;
						y = insets.top;
					}
				}

				// Moves y to the baseline: for a top inset of 2, font height 16 and descent 4, y
				// becomes 2 + 16 - 4 = 14.
				y += fm.getHeight() - fm.getDescent();

				PaintCallback callback = new LabelPainter(this, g2, x, y, opaque);

				double centered = 1.0;

				ItemModel.paintText(g2, text, x, y, centered, elements.getPrimaryNodes(), elements.getSecondaryNodes(), callback);
			}
			finally
			{
				g2.setPaint(oldPaint);
			}
		}
	}

	protected abstract Paint createPaint();
	protected abstract TextStyle createTextStyle();
	protected abstract GlossaryLinker createRenderStyle();

	/**
	 * An explicitly set preferred size wins; otherwise the size is measured from the text.
	 */
	public Dimension getPreferredSize()
	{
		Dimension size;

		if(isPreferredSizeSet())
		{
			size = super.getPreferredSize();
		}
		else
		{
			int width = 0;
			int height = 0;

			String text = this.text;

			// Null or empty text gives a 0 by 0 size.
			if(text != null && text.length() > 0)
			{
				FontMetrics fm = getFontMetrics(getFont());

				// For a 60-pixel string in a 16-pixel-high font, the size is 60 by 16; border
				// insets are not added.
				width = fm.stringWidth(text);
				height = fm.getHeight();
			}

			size = new Dimension(width, height);
		}

		return size;
	}
}
