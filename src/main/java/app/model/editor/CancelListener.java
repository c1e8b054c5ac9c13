/*
 * Action listener that hands every event it receives to the owning panel's resetSelected method.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
	private final PropertyPanel owner;
	
	CancelListener(PropertyPanel owner0)
	{
		owner = owner0;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) 
	{
		owner.resetSelected();
	}
}
