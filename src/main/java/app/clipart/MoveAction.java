/*
 * Button listener that moves the list's selected clipart files into the frame's target directory.
 */
package app.clipart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveAction implements ActionListener
{
  final MainFrame frame;

  MoveAction(MainFrame aFrame)
  {
    frame = aFrame;
  }

  public void actionPerformed(ActionEvent e)
  {
    frame.moveSelected();
  }
}
