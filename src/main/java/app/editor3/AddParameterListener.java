/*
 * Forwards toolbar button presses to EditorToolBar.addParameter, which adds a parameter to the
 * selected method or parameter.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddParameterListener implements ActionListener
{
	final EditorToolBar owner;
	
	AddParameterListener(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		this.owner.addParameter();
	}
}
