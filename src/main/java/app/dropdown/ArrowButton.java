package app.dropdown;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * The arrow part of a DropDownButton; a press on it opens the list of actions.
 */
class
ArrowButton extends JComponent
{
	final DropDownButton owner;

	ArrowButton( DropDownButton owner )
	{
		this.owner = owner;
	}

	protected void
	paintComponent( Graphics g )
	{
		int x = ( getWidth() - DropDownButton.ARROW_X[1] ) / 2;
		int y = ( getHeight() - DropDownButton.ARROW_Y[2] ) / 2;
		int[] xs = new int[ DropDownButton.ARROW_X.length ];
		int[] ys = new int[ DropDownButton.ARROW_Y.length ];
		for( int i = 0; i < xs.length; i++ )
		{
			xs[i] = DropDownButton.ARROW_X[i] + x;
			ys[i] = DropDownButton.ARROW_Y[i] + y;
		}
		g.setColor( isEnabled() ? Color.BLACK : Color.GRAY );
		g.fillPolygon( xs, ys, xs.length );
		if( owner.hovered || owner.popupVisible )
		{
			g.setColor( owner.popupVisible ? DropDownButton.DARK_COLOR : DropDownButton.LIGHT_COLOR );
			g.drawLine( 0, 0, 0, getHeight() - 1 );
		}
	}
}
