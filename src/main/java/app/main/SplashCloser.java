/*
 * Hides the splash window once the main frame is visible. It checks once per second after a first
 * one-second sleep, so the splash stays up at least that long; an interrupt hides it early.
 */
package app.main;

import java.awt.Window;

import javax.swing.JFrame;

import app.util.Logger;

final class SplashCloser
	implements Runnable
{

	SplashCloser(JFrame jframe, Window window1)
	{
		mainFrame = jframe;
		splashScreen = window1;
	}

	public void run()
	{
		try
		{
			do
			{
				java.lang.Thread.sleep(1000L);
			} while(!mainFrame.isVisible());
		}
		catch(InterruptedException interruptedexception)
		{
			Logger.logException(interruptedexception);
		}
		splashScreen.setVisible(false);
	}

	final JFrame mainFrame;
	final Window splashScreen;
}
