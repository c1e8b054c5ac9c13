/*
 * Forwards every action event to MainWindow.setFontSize with the fixed size 14, for the window
 * passed at construction.
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontSize14Listener implements ActionListener 
{

	private final MainWindow owner;

	FontSize14Listener(MainWindow mainWindow) 
	{
		owner = mainWindow;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		MainWindow.setFontSize(owner, 14);
	}

}
