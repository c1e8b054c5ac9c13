/*
 * Forwards every action event to MainWindow.applyFilter with "Translated Only", the same text
 * LexiconPanel offers as a filter option, for the stored window.
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TranslatedFilterListener implements ActionListener 
{

	private final MainWindow owner;

	TranslatedFilterListener(MainWindow mainWindow) 
	{
		owner = mainWindow;
	}

	public void actionPerformed(ActionEvent e) 
	{
		MainWindow.applyFilter(owner, "Translated Only");
	} // TranslatedFilterListener.actionPerformed()

}
