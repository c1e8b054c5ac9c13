/*
 * Shows a yes/no/cancel confirmation dialog over the stored frame each time an action event
 * arrives, then prints the returned option code to standard output.
 */
package app.dropdown;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class
ConfirmDialogAction implements ActionListener
{
	final JFrame frame; 
	
	ConfirmDialogAction( JFrame frame )
	{
		this.frame = frame;
	}
		
	@Override
	public void
	actionPerformed( ActionEvent e )
	{
		int result = OptionDialog.showConfirmDialog( frame, "Are you sure?", "Example 4", JOptionPane.YES_NO_CANCEL_OPTION );
		System.out.println( "Confirm dialog value = " + result );
	}
}
