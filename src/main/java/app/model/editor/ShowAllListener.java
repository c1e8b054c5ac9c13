package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes true to refreshTree, so the tree is rebuilt with all rows shown.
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
