/*
 * Forwards each action event to the frame's removeSelectedKeys, so pressing the Remove button
 * drops the selected entries from the key list.
 */
package app.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveKeyListener implements ActionListener
{
	final KeyGeneratorFrame keyGeneratorFrame;
	RemoveKeyListener(KeyGeneratorFrame keyGeneratorFrame)
	{
		this.keyGeneratorFrame = keyGeneratorFrame;
	}
	public void actionPerformed(ActionEvent event)
	{
		keyGeneratorFrame.removeSelectedKeys();
	}
}
