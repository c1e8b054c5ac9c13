/*
 * Menu action that rebuilds the toolbar through refreshToolbar on the owning toolbar panel when
 * invoked.
 */
package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FitVisibleListener implements ActionListener
{
	final ToolbarPanel owner;
	FitVisibleListener(ToolbarPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.refreshToolbar();
	}
}
