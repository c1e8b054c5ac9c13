/*
 * Forwards Update Uml Signature presses to EditorToolBar.showSelected, which shows the selected
 * elements and resets their state.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateUmlListener implements ActionListener
{
	final EditorToolBar owner;
	
	UpdateUmlListener(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		this.owner.showSelected();
	}
}
