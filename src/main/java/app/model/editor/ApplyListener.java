/*
 * Action listener that forwards each event it receives to the owning panel's revertSelected
 * method.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener
{
	private final PropertyPanel owner;
	
	ApplyListener(PropertyPanel owner0)
	{
		owner = owner0;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) 
	{
		owner.revertSelected();
	}
}
