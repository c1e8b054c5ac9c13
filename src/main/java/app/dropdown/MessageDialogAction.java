/*
 * Shows an information message dialog with a custom image icon over the stored frame each time an
 * action event arrives, then prints a fixed line to standard output.
 */
package app.dropdown;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class
MessageDialogAction implements ActionListener
{
	final JFrame frame; 
	
	MessageDialogAction( JFrame frame )
	{
		this.frame = frame;
	}
		
	@Override
	public void
	actionPerformed( ActionEvent e )
	{	OptionDialog.showMessageDialog( frame, "Have a nice day.", "Example 3", JOptionPane.INFORMATION_MESSAGE, new ImageIcon("D:/whitehole/graphics/JALTATORFile32.gif") );
		System.out.println( "Message dialog" );
	}
}
