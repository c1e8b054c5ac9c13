/*
 * Forwards every action event to MainWindow.applyFilter for the window passed at construction,
 * always with the fixed option "All".
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AllFilterListener implements ActionListener 
{
	private final MainWindow owner;
	
	AllFilterListener(MainWindow mainWindow) 
	{
		owner = mainWindow;
	}

	public void actionPerformed(ActionEvent e) 
	{
		MainWindow.applyFilter(owner, "All");
	}

}
