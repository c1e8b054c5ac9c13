/*
 * Forwards toolbar button presses to EditorToolBar.addClass, which adds a class under the selected
 * package or class.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddClassListener implements ActionListener
{
	final EditorToolBar owner;
	
	AddClassListener(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		this.owner.addClass();
	}
}
