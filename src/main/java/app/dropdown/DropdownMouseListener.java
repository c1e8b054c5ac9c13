package app.dropdown;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Opens, below the DropDownButton, a menu with one entry for each of its actions.
 */
class
DropdownMouseListener extends MouseAdapter
{
	final DropDownButton owner;

	DropdownMouseListener( DropDownButton ownerComponent )
	{
		owner = ownerComponent;
	}

	public void
	mouseEntered( MouseEvent e )
	{
		if( owner.arrowButton.isEnabled() )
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
		if( !owner.arrowButton.isEnabled() || owner.actions == null )
			return;
		JPopupMenu popup = new JPopupMenu();
		for( int i = 0; i < owner.actions.length; i++ )
		{
			Action action = owner.actions[i];
			JMenuItem item = new JMenuItem( (String)action.getValue(Action.NAME), (Icon)action.getValue(Action.SMALL_ICON) );
			item.putClientProperty( Action.class, action );
			item.addActionListener( owner.actionListener );
			popup.add( item );
		}
		popup.addPopupMenuListener( owner.popupListener );
		popup.show( owner, 0, owner.getHeight() );
	}
}
