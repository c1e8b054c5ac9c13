/*
 * Shows a message dialog over the window that contains the convert panel, explaining the folder
 * layout expected under the from path and which shape directory to enter as the target.
 */
package app.clipart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

class HelpAction2 implements ActionListener
{

  final ConvertPanel owner;
  HelpAction2(ConvertPanel aOwner)
  {
    owner = aOwner;
  }

  public void actionPerformed(ActionEvent e)
  {
    String helpMsg = "From enter c:\\shapes if c:\\shapes\\DiagramCategory\\DiagramType\\Category\\*.svg" + "\n\n"
    + "To enter : C:\\Program Files\\VP Suite 2.3\\shapes";

    JOptionPane.showMessageDialog(SwingUtilities.getRoot(owner), helpMsg);
  }

}
