package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The force overwrite button: passes true to refreshTree, which runs the forced overwrite.
 */
class ShowAllListener implements ActionListener
{
	private final PropertyPanel owner;
	
	ShowAllListener(PropertyPanel owner0)
	{
		owner = owner0;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) 
	{
		owner.refreshTree(true);
	}
}
