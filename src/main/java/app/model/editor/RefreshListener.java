/*
 * Action listener that calls refreshSelected on its owning panel each time it receives an event.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener
{
	private final PropertyPanel owner;
	
	RefreshListener(PropertyPanel owner0)
	{
		owner = owner0;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) 
	{
		owner.refreshSelected();
	}
}
