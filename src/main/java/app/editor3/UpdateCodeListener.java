/*
 * Forwards Update Code Signature presses to EditorToolBar.hideSelected, which hides the selected
 * elements.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateCodeListener implements ActionListener
{
	final EditorToolBar owner;
	
	UpdateCodeListener(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		this.owner.hideSelected();
	}
}
