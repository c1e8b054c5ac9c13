/*
 * Action listener whose only job is to call cancelSelected on the owning panel for each event.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener2 implements ActionListener
{
	private final PropertyPanel owner;
	
	CloseListener2(PropertyPanel owner0)
	{
		owner = owner0;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) 
	{
		owner.cancelSelected();
	}
}
