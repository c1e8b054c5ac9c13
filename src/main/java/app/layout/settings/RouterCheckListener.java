/*
 * An action listener that enables OrthogonalEdgeRouterPanel's custom border capacity spinner only
 * while the custom border check box is selected.
 */
package app.layout.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RouterCheckListener implements ActionListener
{
	final OrthogonalEdgeRouterPanel owner;
	
	RouterCheckListener(OrthogonalEdgeRouterPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		
		owner.customBorderCapacity.setEnabled(owner.customBorderCheck.isSelected());
	}
}
