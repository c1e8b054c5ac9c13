/*
 * Tracks the mouse over the main button and writes hover and press state into the owning drop-down
 * button, repainting it. Entering and pressing only take effect while the main button is enabled.
 */
package app.dropdown;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class
MainButtonMouseListener implements MouseListener
{
	final DropDownButton owner;

	MainButtonMouseListener( DropDownButton ownerComponent )
	{
		owner = ownerComponent;
	}

	public void 
	mouseEntered( MouseEvent e )
	{
		if( owner.mainButton.isEnabled() )
		{
			owner.hovered = true;
			owner.repaint();
		}
	}

	public void 
	mouseExited( MouseEvent e )
	{
		owner.hovered = false;
		owner.repaint();
	}

	public void 
	mousePressed( MouseEvent e )
	{
		if( owner.mainButton.isEnabled() )
		{
			owner.pressed = true;
			owner.repaint();
		}
	}

	public void 
	mouseReleased( MouseEvent e )
	{
		// Pressed is cleared unconditionally, so a release always ends the pressed state even if
		// the button was disabled meanwhile.
		owner.pressed = false;

		if( owner.mainButton.isEnabled() )
		{
			owner.repaint();
		}
	}

	public void 
	mouseClicked( MouseEvent e ) { }
}
