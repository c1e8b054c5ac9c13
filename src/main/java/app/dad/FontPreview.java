/*
 * Draws a sample string in a chosen font and colour, centred in a white box with a black border,
 * with black guide lines running in from both side edges at the text's baseline. Each setter
 * stores its value and repaints. Strike-through and underline exclude each other, so turning one
 * on turns the other off. Until a font is set, only the background and border are drawn. A null
 * sample text falls back to the font's name.
 */
package app.dad;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

public class FontPreview extends JComponent
{
	private String sampleText;
	private Font font;
	private Color color;
	private boolean strikeThrough;
	private boolean underline;
	/**
	 * Horizontal space, in pixels, left between each guide line and the text.
	 */
	private static final int gap = 20;

	public FontPreview()
	{
		super();
		sampleText = "Aa Bb Cc";
		font = null;
		color = Color.BLACK;
		strikeThrough = false;
		underline = false;
	}
	
	public void setSampleText(String text)
	{
		sampleText = text;
		repaint();		
	}
	
	public void setPreviewFont(Font font)
	{
		this.font = font;
		repaint();		
	}

	public void setColor(Color color)
	{
		this.color = color;
		repaint();		
	}
	
	public void setStrikeThrough(boolean strike)
	{
		strikeThrough = strike;
		if (strikeThrough) underline = false;
		repaint();		
	}
	
	public void setUnderline(boolean underline)
	{
		this.underline = underline;
		if (this.underline) strikeThrough = false;
		repaint();
	}
	
	@Override
	public void paint(Graphics g)
	{
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.BLACK);
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		
		if (font != null)
		{
			g.setFont(font);
			FontMetrics metrics = getFontMetrics(font);
			String text = sampleText != null ? sampleText : font.getName();
			Rectangle2D bounds = metrics.getStringBounds(text, g);
			
			// Centres the text horizontally; y is the baseline, half the ascent below the middle,
			// so the glyphs sit roughly centred. For a box 200 pixels wide and text 80 wide, x =
			// 100 - 40 = 60.
			int x = getWidth() / 2 - (int)bounds.getWidth() / 2;
			int y = getHeight() / 2 + metrics.getAscent() / 2;
			
			g.setColor(color);
			g.drawString(text, x, y);
			
			// draw lines from the edges of the component toward the text
			int px2 = getWidth() / 2 + (int)bounds.getWidth() / 2 + gap;
			
			// The strike line sits half the descent below the middle and uses the text colour.
			if (strikeThrough) g.drawLine(x, getHeight() / 2 + metrics.getDescent() / 2, x + (int)bounds.getWidth(), getHeight() / 2 + metrics.getDescent() / 2);
			if (underline) g.drawLine(x, y + metrics.getDescent(), x + (int)bounds.getWidth(), y + metrics.getDescent());			
			// Moving x left by gap ends the left guide line gap pixels before the text, mirroring
			// px2 on the right; in the example the left line runs from 0 to 40 and the right one
			// starts at 160.
			x -= gap;
			g.setColor(Color.BLACK);
			g.drawLine(0, y, x, y);
			g.drawLine(px2, y, getWidth(), y);
		}
	}
}
