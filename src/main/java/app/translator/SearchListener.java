/*
 * Forwards every action event to MainWindow.search for the window given at construction, adding no
 * logic of its own.
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchListener implements ActionListener 
{
	private final MainWindow owner;
	
	SearchListener(MainWindow mainWindow) 
	{
		owner = mainWindow;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		MainWindow.search(owner);
	}

}
