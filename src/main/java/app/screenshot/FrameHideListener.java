/*
 * Waits for the parent frame to be hidden, then schedules the full-screen capture on the event
 * thread.
 */
package app.screenshot;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import app.util.Logger;

class FrameHideListener extends ComponentAdapter
{
    final JFrame frame;
    final ScreenCapture capture;

    FrameHideListener(ScreenCapture capture,
        JFrame parentFrame)
    {
        this.capture = capture;
        this.frame = parentFrame;
    }

    public void componentHidden(ComponentEvent e)
    {
        Logger.log("componentHidden");

        // invokeLater runs the capture after the current hide event has been handled.
        SwingUtilities
            .invokeLater(new ScreenWriteTask(FrameHideListener.this));
        // Removing itself means later hides of the frame start no further captures.
        frame.removeComponentListener(FrameHideListener.this);

    }
}
