/*
 * Forwards each action event from the frame's Add button to importKeys, which opens a multi-select
 * key file chooser.
 */
package app.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddKeyListener implements ActionListener
{
	final KeyGeneratorFrame keyGeneratorFrame;
	AddKeyListener(KeyGeneratorFrame keyGeneratorFrame)
	{
		this.keyGeneratorFrame = keyGeneratorFrame;
	}
	public void actionPerformed(ActionEvent event)
	{
		keyGeneratorFrame.importKeys();
	}	
}
