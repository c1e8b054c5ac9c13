/*
 * Saves the frame's settings when the window is closing, which runs before the frame's exit on
 * close.
 */
package app.clipart;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowAdapter extends WindowAdapter
{
  final MainFrame frame;

  MainWindowAdapter(MainFrame aFrame)
  {
    super();
    frame = aFrame;
  }

  @Override
  public void windowClosing(WindowEvent e)
  {
    frame.saveSettings();
  }
}
