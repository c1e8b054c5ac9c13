/*
 * Forwards toolbar button presses to EditorToolBar.addAttribute, which adds a field under the
 * selected Namespace node.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddAttributeListener implements ActionListener
{
	final EditorToolBar owner;
	
	AddAttributeListener(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		this.owner.addAttribute();
	}
}
