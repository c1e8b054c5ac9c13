/*
 * Terminates the whole JVM with status 0 when the watched window is closing.
 */
package app.torvivex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseListener extends WindowAdapter
{
    @Override
    public void windowClosing(WindowEvent e)
{
    System.exit(0);
}
//==========================================================================================================
} // end of ExitOnCloseListener
