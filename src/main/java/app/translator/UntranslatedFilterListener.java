/*
 * Forwards every action event to MainWindow.applyFilter with "Untranslated Only", matching a
 * LexiconPanel filter option, for the window stored at construction.
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UntranslatedFilterListener implements ActionListener 
{

	private final MainWindow owner;
	
	UntranslatedFilterListener(MainWindow mainWindow) 
	{
		owner = mainWindow;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		MainWindow.applyFilter(owner, "Untranslated Only");
	}

}
