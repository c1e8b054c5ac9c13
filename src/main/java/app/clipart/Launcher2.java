/*
 * Reads the arguments: a case-insensitive "debug" turns on debug logging and keeps the window at
 * 1000 by 500 instead of maximizing it; the system look and feel is set before the frame is built,
 * and a failure there is only logged.
 */
package app.clipart;

import java.awt.Frame;

import javax.swing.UIManager;

import app.util.Logger;

public class Launcher2
{

  public static void main(String args[])
  {
    boolean debug = false;
    if (args != null)
    {
      // process the arguments, look for "debug"
      for (String s : args)
        if ("debug".equalsIgnoreCase(s))
        {
          debug = true;
          break;
        }
    }
    Logger.setDebug(debug);
    try
    {
      UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e)
    {
      Logger.logException(e);
    }
    MainFrame f = new MainFrame();
    f.setSize(1000, 500);
    if (!debug)
      f.setExtendedState(Frame.MAXIMIZED_BOTH);
    f.setVisible(true);
  }

}
