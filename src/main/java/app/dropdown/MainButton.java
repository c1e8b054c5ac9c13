package app.dropdown;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;

/**
 * The main part of a DropDownButton: shows the current action's icon, raised while hovered and
 * lowered while pressed or while the popup is open, and runs the current action when clicked.
 */
class
MainButton extends JButton
{
	final DropDownButton owner;

	MainButton( DropDownButton owner )
	{
		this.owner = owner;
		setBorderPainted( false );
		setContentAreaFilled( false );
		setFocusable( false );
		addActionListener( new MenuItemActionListener( owner ) );
	}

	protected void
	paintComponent( Graphics g )
	{
		super.paintComponent( g );
		if( owner.pressed || owner.popupVisible )
			paintEdges( g, DropDownButton.DARK_COLOR, DropDownButton.LIGHT_COLOR );
		else if( owner.hovered )
			paintEdges( g, DropDownButton.LIGHT_COLOR, DropDownButton.DARK_COLOR );
	}

	private void
	paintEdges( Graphics g, Color topLeft, Color bottomRight )
	{
		int w = getWidth() - 1;
		int h = getHeight() - 1;
		g.setColor( topLeft );
		g.drawLine( 0, 0, w, 0 );
		g.drawLine( 0, 0, 0, h );
		g.setColor( bottomRight );
		g.drawLine( 0, h, w, h );
		g.drawLine( w, 0, w, h );
	}
}
