/*
 * Forwards toolbar button presses to EditorToolBar.addExtend, which adds a NamespaceSynch to the
 * selected Namespace.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddExtendListener implements ActionListener
{
	final EditorToolBar owner;
	
	AddExtendListener(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		this.owner.addExtend();
	}
}
