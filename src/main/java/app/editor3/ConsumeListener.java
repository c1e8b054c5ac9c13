/*
 * Forwards Consume State button presses to EditorToolBar.markSelected, which sets state '2' on the
 * selected elements.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConsumeListener implements ActionListener
{
	final EditorToolBar owner;
	
	ConsumeListener(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		this.owner.markSelected();
	}
}
