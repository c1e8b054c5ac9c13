/*
 * Action listener that forwards every event to the owning panel's saveSelected method, doing
 * nothing else.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener 
{
	private final PropertyPanel owner;
	
	ResetListener(PropertyPanel owner0)
	{
		owner = owner0;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) 
	{
		owner.saveSelected();
	}
}
