/*
 * Forwards every action event to MainWindow.export for the window supplied when this listener was
 * built.
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportListener implements ActionListener 
{
	private final MainWindow owner;
	
	ExportListener(MainWindow mainWindow) 
	{
		owner = mainWindow;
	}

	public void actionPerformed(ActionEvent e) 
	{
		MainWindow.export(owner);
	}

}
