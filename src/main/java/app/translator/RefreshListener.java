/*
 * Forwards every action event to MainWindow.refresh for the window given at construction, adding
 * no logic of its own.
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener 
{
	private final MainWindow owner;
	
	RefreshListener(MainWindow mainWindow) 
	{
		owner = mainWindow;
	}

	public void actionPerformed(ActionEvent e) 
	{
		MainWindow.refresh(owner);
	}

}
