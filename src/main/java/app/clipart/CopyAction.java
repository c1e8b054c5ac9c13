/*
 * Button listener that copies the list's selected clipart files into the frame's target directory.
 */
package app.clipart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyAction implements ActionListener
{
  final MainFrame frame;

  CopyAction(MainFrame aFrame)
  {
    frame = aFrame;
  }

  public void actionPerformed(ActionEvent e)
  {
    frame.copySelected();
  }
}
