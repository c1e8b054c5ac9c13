/*
 * Double-clicking the clipart list moves the selected entries, and the click event is then
 * consumed.
 */
package app.clipart;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListDoubleClickAdapter extends MouseAdapter
{
  final MainFrame frame;

  ListDoubleClickAdapter(MainFrame aFrame)
  {
    super();
    frame = aFrame;
  }

  @Override
  public void mouseClicked(MouseEvent e)
  {
    if (e.getClickCount() == 2)
    {
      frame.moveSelected();
      e.consume();
    }
  }
}
