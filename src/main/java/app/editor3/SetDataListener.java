/*
 * Turns a Set data button press into PropertiesPanel.applyChanges, which writes every page back.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetDataListener implements ActionListener
{
	final PropertiesPanel owner;

	SetDataListener(PropertiesPanel owner2)
	{
		owner = owner2;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.applyChanges();		
	}
}
