/*
 * Keeps AddRepositoryDialog's port field enabled exactly while the custom-port button is selected,
 * reacting to both selection and deselection events.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PortToggleListener2 implements ItemListener
{
	final AddRepositoryDialog owner;

	PortToggleListener2( AddRepositoryDialog owner )
	{
		this.owner = owner;
	}

	public void itemStateChanged( ItemEvent e )
	{
		this.owner.portField.setEnabled( this.owner.customPortButton.isSelected() );
	}
}
