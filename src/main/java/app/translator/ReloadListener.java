/*
 * Forwards every action event to MainWindow.reload for the window given at construction, adding no
 * logic of its own.
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener 
{

	private final MainWindow owner;
	
	ReloadListener(MainWindow mainWindow) 
	{
		owner = mainWindow;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		MainWindow.reload(owner);
	}

}
