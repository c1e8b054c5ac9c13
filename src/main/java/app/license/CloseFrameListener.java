/*
 * Calls the frame's exitApplication on every action from the Close button, ending the JVM via
 * System.exit with status 0.
 */
package app.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseFrameListener implements ActionListener
{
	final KeyGeneratorFrame keyGeneratorFrame;
	CloseFrameListener(KeyGeneratorFrame keyGeneratorFrame)
	{
		this.keyGeneratorFrame = keyGeneratorFrame;
	}
	public void actionPerformed(ActionEvent event)
	{
		keyGeneratorFrame.exitApplication();
	}	
}
