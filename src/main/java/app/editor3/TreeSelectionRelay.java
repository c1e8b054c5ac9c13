/*
 * Refreshes all pages of the owning PropertiesPanel on every tree selection change; the event's
 * contents are not used.
 */
package app.editor3;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionRelay implements TreeSelectionListener
{
	final PropertiesPanel owner;

	
	TreeSelectionRelay(PropertiesPanel owner2)
	{
		owner = owner2;
	}

	public void valueChanged(TreeSelectionEvent e)
	{
		owner.refresh();
		
	}

}
