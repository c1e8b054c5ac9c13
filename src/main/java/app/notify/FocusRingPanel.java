/*
 * Frames one content component with a rounded filled background, inset by INSET on every side, and
 * repaints whenever a focus target gains or loses focus; the target is the content unless one is
 * given separately. While the target owns focus, the frame is drawn from a corner image and an
 * edge image that are mirrored and rotated onto each side. Otherwise it is drawn as a flat outline
 * in BORDER_COLOR. getPreferredSize and doLayout use the same inset, so the content sits inside
 * the frame either way.
 */
package app.notify;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;

import app.util.UiScale;
import app.altalix.IconLoader;
import app.icons.IconKeys;

@SuppressWarnings("serial")
class FocusRingPanel extends JComponent implements FocusListener
{
	private static final Color BORDER_COLOR = new Color(0xCFCFCF);
	private static final Color FILL_COLOR = Color.WHITE;
	private static final int CORNER_RADIUS = UiScale.get().scale(10);
	private static final int INSET = UiScale.get().scale(7);

	@Override
	protected void paintComponent(Graphics g)
	{
		if (g instanceof Graphics2D)
		{
			Graphics2D g2 = (Graphics2D) g;

			// The hint and color are saved so the finally block can hand the Graphics back
			// unchanged for later Swing painting.
			Object antialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			Color color = g2.getColor();
			try
			{
				int width = getWidth();
				int height = getHeight();
				g2.setColor(FILL_COLOR);
				g2.fillRoundRect(0, 0, width, height, CORNER_RADIUS, CORNER_RADIUS);
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				if (isFocusActive())
				{
					paintBorderImages(g2, width, height);
				}
				else
				{
					g2.setColor(BORDER_COLOR);
					// One is taken off each size because the outline stroke reaches a pixel past
					// the given box, which would clip its right and bottom sides.
					g2.drawRoundRect(0, 0, width - 1, height - 1, CORNER_RADIUS, CORNER_RADIUS);
				}
			}
			finally
			{
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias);
				g2.setColor(color);
			}
		}
	}

	protected boolean isFocusActive()
	{
		return focusTarget.isFocusOwner();
	}

	private void paintBorderImages(Graphics2D g2, int width, int height)
	{
		// The images are fetched once, on the first focused paint. The flag stays set even if one
		// comes back null, and the null check below then skips the focused border on every later
		// paint.
		if (!imagesLoaded)
		{
			cornerImage = IconLoader.load(IconKeys.CORNER).getImage();
			edgeImage = IconLoader.load(IconKeys.EDGE).getImage();
			imagesLoaded = true;
		}
		if (cornerImage != null && edgeImage != null)
		{
			int ciw = cornerImage.getWidth(null);
			int cih = cornerImage.getHeight(null);
			int eiw = edgeImage.getWidth(null);
			int eih = edgeImage.getHeight(null);

			AffineTransform original = g2.getTransform();
			try
			{
				drawEdge(g2, width, ciw, eiw, eih, 0);

				// echo the horizontal edge at the bottom
				g2.scale(1.0, -1.0);
				// Under the flip, a y of -height maps to device y height, so the strip fills the
				// bottom eih rows upside down.
				drawEdge(g2, width, ciw, eiw, eih, -height);

				// restore from that echo
				g2.scale(1.0, -1.0);

				// upper left = normal
				g2.drawImage(cornerImage, 0, 0, null);

				// upper right = reversed horizontally
				g2.scale(-1.0, 1.0);
				g2.drawImage(cornerImage, -width, 0, null);

				// restore from that reverse
				g2.scale(-1.0, 1.0);

				// lower left = reverse on the Y axis
				g2.scale(1.0, -1.0);
				g2.drawImage(cornerImage, 0, -height, null);

				// restore from that mirror
				g2.scale(1.0, -1.0);

				// lower right = reversed on the horizontal and Y axis
				g2.scale(-1.0, -1.0);
				g2.drawImage(cornerImage, -width, -height, null);

				// restore from that reverse
				g2.scale(-1.0, -1.0);

				// left side
				double deg = Math.toRadians(-90);
				// Rotating -90 degrees about (height/2, height/2) moves the strip, drawn from x
				// cih to height - cih, onto the left side: x 0 to eih, y cih to height - cih.
				g2.rotate(deg, height / 2.0, height / 2.0);
				g2.drawImage(edgeImage, cih, 0, height - cih - cih, eih, null);

				// restore from that rotation
				g2.rotate(-deg, height / 2.0, height / 2.0);

				// right side
				deg = Math.toRadians(90);
				// Rotating 90 degrees about (width/2, width/2) moves the same strip to x width -
				// eih through width and y cih through height - cih, which is the right side.
				g2.rotate(deg, width / 2.0, width / 2.0);
				g2.drawImage(edgeImage, cih, 0, height - cih - cih, eih, null);

				g2.rotate(deg, width / 2.0, width / 2.0);
			}
			finally
			{
				// restore original state
				g2.setTransform(original);
			}
		}
	}

	private void drawEdge(Graphics2D g2, int width, int ciw, int eiw, int eih, int top)
	{
		// The strip is stretched between the two top corners; for example, width 200 with ciw 12
		// draws from x 12 for a length of 176.
		g2.drawImage(edgeImage, ciw, top, width - ciw - ciw, eih, null);
	}

	public void setContent(JComponent content)
	{
		if (this.content != null && this.content.getParent() == this)
		{
			remove(this.content);
		}
		this.content = content;
		if (this.content != null)
		{
			if (this.content.getParent() != this)
			{
				add(this.content);
			}
		}
	}

	public FocusRingPanel(JComponent content)
	{
		this(content, content);
	}

	public FocusRingPanel(JComponent content, JComponent focusTarget)
	{
		super();
		this.content = content;
		this.focusTarget = focusTarget;
		this.content.setBorder(null);
		this.content.setOpaque(false);
		setLayout(null);
		add(this.content);
		this.focusTarget.addFocusListener(this);
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension pref;
		// An explicitly set size wins. Otherwise the content's preferred size grows by INSET on
		// each side, so 100 by 20 becomes 114 by 34 when INSET is 7.
		if (isPreferredSizeSet())
		{
			pref = super.getPreferredSize();
		}
		else
		{
			pref = content.getPreferredSize();
			pref.width += INSET * 2;
			pref.height += INSET * 2;
		}
		return pref;
	}

	@Override
	public void doLayout()
	{
		content.setBounds(INSET, INSET, getWidth() - (INSET * 2), getHeight() - (INSET * 2));
	}

	private JComponent content;
	private final JComponent focusTarget;
	private Image cornerImage;
	private Image edgeImage;
	private boolean imagesLoaded = false;

	public void focusGained(FocusEvent e)
	{
		repaint();
	}

	public void focusLost(FocusEvent e)
	{
		repaint();
	}
}
