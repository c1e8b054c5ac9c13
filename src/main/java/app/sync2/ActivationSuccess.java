/*
 * Runnable that resets the session's project, opens the file named by message through the dialog
 * host, and then brings the given window to the front when one was passed.
 */
package app.sync2;

import java.awt.Window;

import app.host.DialogHost;

class ActivationSuccess implements Runnable
{
	final TeamworkManager app;
	final DialogHost mainWindowRef;
	final String message;
	final Window window;
	
	ActivationSuccess(TeamworkManager app, DialogHost mainWindowRef, String message, Window window)
	{
		this.app = app;
		this.mainWindowRef = mainWindowRef;
		this.message = message;
		this.window = window;
	}

	public void run()
	{		
		app.getSession().getProject().reset();
				
		mainWindowRef.openFile(message);

		if(window != null) {
			window.toFront();
		}
	}
}
