package app.viewpoint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.SeparatorUI;
import javax.swing.plaf.metal.MetalSeparatorUI;

/**
 * A separator that shows a title inside its line.
 * 
 * Under the Metal look and feel the separator UI is replaced by
 * {@link SeparatorLineUI}.
 */
public class TitledSeparator extends JSeparator 
{

	/**
	 * Distance of the title box from the edge of the separator.
	 */
	public static final int MARGIN = 5;
	
	/**
	 * Gap between the title text and the separator line.
	 */
	public static final int TEXT_GAP = 3;
	
	/**
	 * UI key of the font the title font is derived from.
	 */
	public static final String MENU_FONT_KEY = "MenuItem.font";  //$NON-NLS-1$
	
	/**
	 * Specifies the foreground color for an unselected non-ToolBar label/icon.
	 * The associated object is a color.
	 */
	public static final String LABEL_FOREGROUND_KEY = "Label.foreground";
	
	/** title of this separator */
	private String title = null;

	/** horizontal alignment of the title */
	private int alignment = SwingConstants.LEFT;

	/** 
	 * preferred size of the separator including the title,
	 * or null if there is no title
	 */
	private Dimension preferredTitleSize = null;

	/**
	 * Creates a separator without a title.
	 */
	public TitledSeparator()
	{
		super();
	}

	/**
	 * @param _title
	 */
	public TitledSeparator(String _title)
	{
		this(_title, SwingConstants.LEFT);
	}

	/**
	 * @param _title
	 * @param alignment
	 */
	public TitledSeparator(String _title, int alignment)
	{
		super();
		setTitle(_title);
		setAlignment(alignment);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JSeparator#getPreferredSize()
	 */
	public Dimension getPreferredSize()
	{
		// A cached title size takes precedence so layouts reserve room for the text, not only for
		// the thin line.
		if (preferredTitleSize != null)
		{
			return preferredTitleSize;
		}			
		return super.getPreferredSize();
	}

	/**
	 * @param _alignment
	 */
	private final void setAlignment(int _alignment)
	{
		this.alignment = _alignment;
		repaint();
	}

	/**
	 * @return the horizontal alignment of the title
	 */
	public final int getAlignment()
	{
		return alignment;
	}

	/**
	 * @param _title
	 */
	private final void setTitle(String _title)
	{
		this.title = _title;
		if (_title != null)
		{
			// the title font is two points smaller than the menu item font
			// unless a size is configured
			Font font = UIManager.getFont(MENU_FONT_KEY);
			// Without a configured size the title font is the menu item font minus two points, so
			// a 12 point menu font gives a 10 point title.
			int size = font.getSize() - 2;

			if (UIManager.get("TitledSeparator.fontsize") != null)
			{
				size = UIManager.getInt("TitledSeparator.fontsize");
			}
			FontMetrics fm = getFontMetrics(new Font(font.getName(),
				font.getStyle(), size));
			Dimension d = super.getPreferredSize();
			char[] ch = _title.toCharArray();
			// getGraphics returns null while the component is not displayable, so the bounds are
			// measured without a rendering context in that case.
			Rectangle2D rect = fm.getStringBounds(_title, getGraphics());
			// leave room for the gaps and margins around the title
			preferredTitleSize = new Dimension(
				Math.max(d.width, (int) rect.getWidth() + 2 * TEXT_GAP + 2 * MARGIN),
				d.height + (int) rect.getHeight());
		}
		else
		{
			// the title was set null so remove the preferred size
			preferredTitleSize = null;
		}
		repaint();
	}

	/**
	 * @return the title of this separator
	 */
	public final String getTitle()
	{
		return title;
	}

	/**
	 * Replaces the Metal separator UI with {@link SeparatorLineUI}.
	 */
	public void setUI(SeparatorUI ui)
	{
		// under metal look replace the metal separator ui with our own one
		if (ui instanceof MetalSeparatorUI)
		{
			// The Metal UI is swapped on every look and feel update, because setUI runs again
			// whenever updateUI is called.
			super.setUI(new SeparatorLineUI());
		}
		else
		{
			// use the default ui
			super.setUI(ui);
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	public void paintComponent(Graphics g_)
	{
		Graphics2D g = (Graphics2D) g_;
		// The caller's hints are saved first and put back in the finally block, because the same
		// Graphics is used for painting other components.
		Object aa = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		Object txt = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);

		try
		{
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
			g
				.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			if (preferredTitleSize != null)
			{
				Dimension sz = getSize();
				Color foreColor = UIManager.getColor(LABEL_FOREGROUND_KEY);
				Font font = UIManager.getFont(MENU_FONT_KEY);
				// This must match the font computation in setTitle, or the painted title will not
				// fit the preferred size measured there.
				int size = font.getSize() - 2;
				if (UIManager.get("TitledSeparator.fontsize") != null)
				{
					size = UIManager.getInt("TitledSeparator.fontsize");
				}
				Font tempFont = new Font(font.getName(), font.getStyle(), size);
				FontMetrics fm = getFontMetrics(tempFont);

				// create a rectangle used as bounding box for the title (and additional space for the border)
				Rectangle2D rect = fm.getStringBounds(title, g_);
				// The box is centred vertically; only its width and height are used below, while
				// the x position comes from the alignment.
				Rectangle titleBounds = new Rectangle(MARGIN,
					(sz.height / 2 - (int) rect.getHeight() / 2),
					(int) (rect.getWidth() + 2.0 * TEXT_GAP), (int) rect
						.getHeight());

				// compute position
				int textX = 0;
				int textY = (sz.height / 2 - (int) rect.getHeight() / 2);
				if (alignment == SwingConstants.RIGHT)
				{
					// With right alignment the box ends MARGIN + TEXT_GAP pixels before the right
					// edge; at width 200 and box width 66 that gives x = 126.
					textX = sz.width - MARGIN - TEXT_GAP
						- (int) titleBounds.getWidth();
				}
				else if (alignment == SwingConstants.CENTER)
				{
					textX = sz.width / 2 - (int) titleBounds.getWidth() / 2;
				}
				else
				// we got default alignment: left
				{
					textX = MARGIN;
				}
				// posY is the vertical centre of the title box, where the line is drawn so that it
				// runs through the middle of the text.
				int posY = (int) (titleBounds.getY() + titleBounds.getHeight() / 2.0);
				Shape oldClip = g_.getClip();
				try
				{
					// The title box is cut out of the clip so the line stops short of the text
					// instead of being drawn through it.
					Area a = new Area(oldClip);
					Rectangle rect2 = new Rectangle(textX, textY,
						titleBounds.width, titleBounds.height);

					a.subtract(new Area(rect2));
					g_.setClip(a);
					// The line UI paints at the top of the component, so translating by posY moves
					// it to the middle; the translation is undone before the clip is restored.
					g_.translate(0, posY);
					// paint the line at the vertical center of the title, leaving out the title box
					super.paintComponent(g_);
					g_.translate(0, -1 * posY);
				}
				finally
				{
					g_.setClip(oldClip);
				}

				// paint the title
				g_.setFont(tempFont);
				g_.setColor(foreColor);
				// The baseline lies one descent above the bottom of the box, which keeps
				// descenders inside the cut out area.
				g_.drawString(title, textX + TEXT_GAP, (int) (textY
					+ titleBounds.getHeight() - fm.getDescent()));
			}
			else
			{
				super.paintComponent(g_);
			}
		}
		finally
		{
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aa);
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, txt);
		}
	}


	/**
	 * @param title
	 * @param alignment
	 * @return a titled separator with the given title and the specified
	 * horizontal alignment, or a standard JSeparator instead if title is
	 * null.
	 */
	static public JSeparator create(String title, int alignment)
	{
		if (title == null)
		{
			// A null title gives a plain separator, so callers can always use the result without
			// any checks.
			return new JSeparator();
		}
		return new TitledSeparator(title, alignment);
	}
}
