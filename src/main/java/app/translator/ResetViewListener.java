/*
 * Forwards every action event to MainWindow.resetView for the window given at construction, adding
 * no logic of its own.
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetViewListener implements ActionListener 
{

	private final MainWindow owner;
	
	ResetViewListener(MainWindow mainWindow) 
	{
		owner = mainWindow;
	}

	public void actionPerformed(ActionEvent e) 
	{
		MainWindow.resetView(owner);
	}

}
