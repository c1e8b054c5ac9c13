/*
 * Shows a yes/no/cancel option dialog with information type and a custom image icon over the
 * stored frame. It prints the returned option code to standard output on each action event.
 */
package app.dropdown;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class
OptionDialogAction implements ActionListener
{
	final JFrame frame; 
	
	OptionDialogAction( JFrame frame )
	{
		this.frame = frame;
	}
		
	@Override
	public void
	actionPerformed( ActionEvent e )
	{
		int result = OptionDialog.showOptionDialog( frame, "aaa", "Example 5", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon("D:/whitehole/graphics/JALTATORFile32.gif"), null, null );			
		System.out.println( result );
	}
}
