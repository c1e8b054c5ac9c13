/*
 * Shows a question-style input dialog over the stored frame with a default answer filled in, then
 * prints whatever value the dialog returns to standard output.
 */
package app.dropdown;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class
InputDialogAction implements ActionListener
{
	final JFrame frame; 
	
	InputDialogAction( JFrame frame )
	{
		this.frame = frame;
	}
	
	@Override
	public void
	actionPerformed( ActionEvent e )
	{
		Object result = OptionDialog.showInputDialog( frame, "Please enter your name","Example 2", JOptionPane.QUESTION_MESSAGE, null, null, "Robin");
		System.out.println( "Input dialog value  = " + result );		
	}
}
