/*
 * Forwards every action event to MainWindow.save for the window given at construction, adding no
 * logic of its own.
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveListener implements ActionListener 
{

	private final MainWindow owner;
	
	SaveListener(MainWindow mainWindow) 
	{
		owner = mainWindow;
	}

	public void actionPerformed(ActionEvent e) 
	{
		MainWindow.save(owner);
	}

}
