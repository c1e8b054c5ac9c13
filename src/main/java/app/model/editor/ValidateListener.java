/*
 * Action listener that calls the owning panel's refresh method for every event it receives.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValidateListener implements ActionListener
{
	private final PropertyPanel owner;
	
	ValidateListener(PropertyPanel owner0)
	{
		owner = owner0;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) 
	{
		owner.refresh();
	}
}
