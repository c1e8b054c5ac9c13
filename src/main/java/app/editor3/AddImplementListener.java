/*
 * Forwards toolbar button presses to EditorToolBar.addImplement, which adds a DataTypeSynch to the
 * selected Namespace.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddImplementListener implements ActionListener
{
	final EditorToolBar owner;
	
	AddImplementListener(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		this.owner.addImplement();
	}
}
