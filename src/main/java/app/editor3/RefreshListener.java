/*
 * Rebuilds the tree's model when the button is pressed, then calls updateUI so the tree redraws
 * from it.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener
{
	final EditorToolBar owner;
	
	RefreshListener(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		this.owner.tree.rebuildModel();
		
		this.owner.tree.updateUI();
	}
}
