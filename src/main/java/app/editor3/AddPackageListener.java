/*
 * Forwards toolbar button presses to EditorToolBar.addPackage, which adds a Namespace2 under the
 * selected Namespace2.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddPackageListener implements ActionListener
{
	final EditorToolBar owner;
	
	AddPackageListener(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		this.owner.addPackage();
	}
}
