/*
 * Forwards toolbar button presses to EditorToolBar.addMethod, which adds a CodeMethod under the
 * selected Namespace.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddMethodListener implements ActionListener
{
	final EditorToolBar owner;
	
	AddMethodListener(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		this.owner.addMethod();
	}
}
