package app.dropdown;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Runs an action of the DropDownButton: a menu entry makes its action the current one first; the
 * main part runs the current action.
 */
class
MenuItemActionListener implements ActionListener
{
	final DropDownButton owner;

	MenuItemActionListener( DropDownButton ownerComponent )
	{
		owner = ownerComponent;
	}

	public void
	actionPerformed( ActionEvent e )
	{
		Object chosen = ( (JComponent)e.getSource() ).getClientProperty( Action.class );
		if( chosen instanceof Action )
			owner.setAction( (Action)chosen );
		if( owner.getAction() != null )
			owner.getAction().actionPerformed( e );
	}
}
