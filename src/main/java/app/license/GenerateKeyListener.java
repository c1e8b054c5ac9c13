/*
 * Turns each action from the frame's Generate button into a generateKeys call, which walks the
 * listed key files.
 */
package app.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GenerateKeyListener implements ActionListener
{
	final KeyGeneratorFrame keyGeneratorFrame;
	GenerateKeyListener(KeyGeneratorFrame keyGeneratorFrame)
	{
		this.keyGeneratorFrame = keyGeneratorFrame;
	}
	public void actionPerformed(ActionEvent event)
	{
		keyGeneratorFrame.generateKeys();
	}
}
