/*
 * Provides a separator that can carry a title. With text set, it enlarges its preferred size and
 * paints the separator line through its vertical centre, with the text drawn on a
 * background-filled box that is aligned left, centre or right. The title font is the menu item
 * font two points smaller, unless the look and feel defines "TitledSeparator.fontsize". Without
 * text it sizes and paints as a plain separator. Under the Metal look and feel its UI is replaced
 * with SeparatorLineUI.
 */
package app.dropdown;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.SeparatorUI;
import javax.swing.plaf.metal.MetalSeparatorUI;

public class
TextValue extends JSeparator
{
	public static final int LEFT_INSET = 5;
	public static final int RIGHT_INSET = 3;
	public static final String MENU_FONT_KEY = "MenuItem.font";
	public static final String LABEL_BACKGROUND_KEY = "Label.background";
	public static final String LABEL_FOREGROUND_KEY = "Label.foreground";
	private String text = null;
	private int alignment = SwingConstants.LEFT;
	/**
	 * Holds the preferred size cached by setText; null means there is no title, and
	 * getPreferredSize then uses the separator's own size.
	 */
	private Dimension textSize = null;

	public TextValue()
	{
		super();
	}

	public TextValue( String text )
	{
		this( text, SwingConstants.LEFT );
	}

	public TextValue( String text, int alignment )
	{
		setText( text );
		setAlignment( alignment );
	}

	public static TextValue create( String text, int alignment )
	{
		return new TextValue( text, alignment );
	}

	public Dimension
	getPreferredSize()
	{
		if( textSize != null )
			return textSize;
		else
			return super.getPreferredSize();
	}

	private final void
	setAlignment( int alignment )
	{
		this.alignment = alignment;
		repaint();
	}

	public final int
	getAlignment()
	{
		return alignment;
	}

	private final void
	setText( String text )
	{
		this.text = text;
		if( text != null )
		{
			Font font = UIManager.getFont( MENU_FONT_KEY );

			// For example, a 12-point menu font gives 10-point title text.
			int fontSize = font.getSize() - 2;
			if( UIManager.get("TitledSeparator.fontsize") != null )
				fontSize = UIManager.getInt( "TitledSeparator.fontsize" );

			Font nf = new Font( font.getName(), font.getStyle(), fontSize );
			FontMetrics fm = getFontMetrics( nf );

			Dimension sdim = super.getPreferredSize();
			
			text.toCharArray();
			Rectangle2D rect = fm.getStringBounds( text, getGraphics() );
			// Width is the larger of the separator's own width and the text width plus 16 (two
			// RIGHT_INSET plus 10), and height stacks the separator height on the text height. For
			// example, 60x12 text on a separator preferring 0x2 gives 76x14.
			textSize = new Dimension( Math.max(sdim.width, (int)rect.getWidth() + RIGHT_INSET * 2 + 10), 
					                  sdim.height + (int)rect.getHeight() );
		}
		else
		{
			textSize = null;
		}

		repaint();
	}

	public final String
	getText()
	{
		return text;
	}

	public void
	setUI( SeparatorUI ui )
	{
		// Replaces any Metal UI, including one installed during construction, with
		// SeparatorLineUI, while other look and feels keep their own UI.
		if( ui instanceof MetalSeparatorUI )
			super.setUI( new SeparatorLineUI() );
		else
			super.setUI( ui );
	}

	public void
	paintComponent( Graphics g )
	{
		Graphics2D g2 = (Graphics2D)g;
		// Saves both antialiasing hints so the finally block can restore them on the shared
		// Graphics after painting.
		Object renderingHint = g2.getRenderingHint( RenderingHints.KEY_ANTIALIASING );
		Object textHint = g2.getRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING );

		try
		{
			g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
			g2.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );

			if( textSize != null )
			{
				Dimension dim = getSize();
				Color backgroundColor = UIManager.getColor( "MenuItem.background" );
				Color foregroundColor = UIManager.getColor( LABEL_FOREGROUND_KEY );
				Font font = UIManager.getFont( MENU_FONT_KEY );

				int fontSize = font.getSize() - 2;
				if( UIManager.get("TitledSeparator.fontsize") != null )
					fontSize = UIManager.getInt( "TitledSeparator.fontsize" );

				Font nf = new Font( font.getName(), font.getStyle(), fontSize );
				FontMetrics fm = getFontMetrics( nf );
				Rectangle2D rect = fm.getStringBounds( text, g );
				
				Rectangle clientRect = new Rectangle( LEFT_INSET, 
						                              (dim.height / 2) - ((int)rect.getHeight()/2), 
						                              (int)(rect.getWidth() + RIGHT_INSET * 2), 
						                              (int)rect.getHeight() );
				g.setColor( backgroundColor );
				g.fillRect( 0, 0, getWidth(), getHeight() );

				// y is the vertical centre of the text box. Translating by it makes the inherited
				// painting draw the line through the text's middle, and translating back restores
				// coordinates for the text.
				int y = (int)(clientRect.getY() + (clientRect.getHeight() / 2));
				g.translate( 0, y );

				super.paintComponent( g );
				g.translate( 0, -(y) );

				int textX = 0;
				int textY = (dim.height / 2) - ((int)rect.getHeight()/2);
				// RIGHT ends the box LEFT_INSET + RIGHT_INSET from the right edge, CENTER centres
				// it, and any other value uses LEFT_INSET. For example, with width 200 and a
				// 66-wide box, RIGHT gives x 126 and CENTER gives x 67.
				if( alignment == SwingConstants.RIGHT )
					textX = dim.width - LEFT_INSET - RIGHT_INSET - ((int)clientRect.getWidth());
				else if( alignment == SwingConstants.CENTER )
					textX = (dim.width / 2) - ((int)clientRect.getWidth() / 2);
				else
					textX = LEFT_INSET;

				// Fills the text box with the background colour so the separator line does not
				// show through behind the title.
				g.setColor( backgroundColor );
				g.fillRect( textX, textY, (int)clientRect.getWidth(), (int)clientRect.getHeight() );

				g.setFont( nf );
				g.setColor( foregroundColor );
				// The baseline is the box bottom minus the font descent. The text starts
				// RIGHT_INSET into the box, matching the padding counted in its width.
				g.drawString( text, textX + RIGHT_INSET, (int)(textY + clientRect.getHeight() - fm.getDescent()) );
			}
			else
			{
				super.paintComponent( g );
			}
		}
		finally
		{
			g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, renderingHint );
			g2.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, textHint );
		}
	}

	public static JSeparator
	createTitledSeparator( String title, int alignment )
	{
		// A null title gives a plain JSeparator; any other title gives a TextValue.
		if( title == null )
			return new JSeparator();
		else 
			return new TextValue( title, alignment );
	}
}
