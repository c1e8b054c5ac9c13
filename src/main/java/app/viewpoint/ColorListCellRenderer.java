/*
 * List cell renderer that shows a color's name followed by a small sample swatch. Each time a
 * ColorItem cell is configured, it builds a ColorIcon from the color's fill, border and text
 * colors and its alpha, and stores that icon. paintComponent then draws the stored icon to the
 * right of the label's text.
 */
package app.viewpoint;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import app.icons.ColorIcon;
import app.model.Color2;
import app.util.UiScale;

class ColorListCellRenderer extends DefaultListCellRenderer
{
	/**
	 * Swatch from the most recently configured ColorItem cell, which paintComponent draws; while
	 * it is null, nothing extra is painted.
	 */
	private ColorIcon icon;
	
	@Override
	public Component getListCellRendererComponent( JList<?> list, Object value, int index, boolean sel, boolean hasFocus )
	{
		Component comp = super.getListCellRendererComponent( list, value, index, sel, hasFocus );
		
		if( (comp instanceof JLabel) && (value instanceof ColorItem) )
		{
			JLabel label = (JLabel)comp;
			Color2 color = ((ColorItem)value).color;
			
			label.setText( color.getName() );
			
			ColorIcon icon = new ColorIcon( "Abc", UiScale.getInstance().scale( 40 ), UiScale.getInstance().scale( 16 ) );
			
			icon.setFillColor( color.getFillColor() );
			icon.setBorderColor( color.getBorderColor() );
			icon.setTextColor( color.getTextColor() );
			icon.setAlpha( color.getAlpha() );
			this.icon = icon;
		}
		
		return( comp );
	}
	
	@Override
	protected void paintComponent( Graphics g )
	{
		super.paintComponent( g );
		
		if( icon != null )
		{
			FontMetrics metrics = g.getFontMetrics();
			// Example: with text 50 pixels wide, no label icon and a gap of 4, x = 50 + 4 = 54; a
			// 22-pixel cell and a 16-pixel swatch give y = 3.
			int x = metrics.stringWidth( getText() );
			
			if( getIcon() != null )
			{
				x += getIcon().getIconWidth() + getIconTextGap();
			}
			
			x += getIconTextGap();
			
			int y = (getHeight() - icon.getIconHeight())/2;
			
			icon.paintIcon( this, g, x, y );
		}
	}
}
