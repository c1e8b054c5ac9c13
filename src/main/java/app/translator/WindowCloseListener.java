package app.translator;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the main window goes through the same exit check as File, Exit.
 */
class WindowCloseListener extends WindowAdapter 
{
	private final MainWindow owner;

	WindowCloseListener(MainWindow mainWindow) 
	{
		owner = mainWindow;
	}

	public void windowClosing(WindowEvent e) 
	{
		MainWindow.refresh(owner);
	}
}
