/*
 * Forwards every action event to MainWindow.setFontSize with the fixed size 10, for the window
 * passed at construction.
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontSize10Listener implements ActionListener 
{

	private final MainWindow owner;
	
	FontSize10Listener(MainWindow mainWindow) 
	{
		owner = mainWindow;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		MainWindow.setFontSize(owner, 10);
	}

}
