/*
 * Takes the full-screen capture once the frame is hidden and writes it as a PNG file. It then
 * shows the frame again and clears the capture's waiting flag.
 */
package app.screenshot;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.util.Logger;

class ScreenWriteTask implements Runnable
{
    final FrameHideListener listener;

    ScreenWriteTask(FrameHideListener listener)
    {
        this.listener = listener;
    }

    public void run()
    {
        try
        {
            Logger.log("cap image ");
            // sync flushes pending drawing so that the hidden frame is gone from the screen before
            // the grab.
            Toolkit.getDefaultToolkit().sync();
            GraphicsEnvironment ge = GraphicsEnvironment
                .getLocalGraphicsEnvironment();
            GraphicsDevice gd = ge.getDefaultScreenDevice();
            Robot robot = new Robot(gd);
            Rectangle screenRect = new Rectangle(Toolkit
                .getDefaultToolkit().getScreenSize());
            BufferedImage capturedImage = robot
                .createScreenCapture(screenRect);
            ImageIO.write(capturedImage, "png", new File("c:\\1.png"));
        }
        catch (Exception e)
        {
            Logger.log(e);
        }
        // These steps also run after a capture or write exception has been logged, so the frame
        // comes back either way.
        listener.frame.setVisible(true);
        listener.capture.waiting = false;
    }
}
