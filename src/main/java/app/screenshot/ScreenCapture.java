/*
 * Singleton entry point for picking a screen colour, capturing a region, or capturing the full
 * screen without the application's frame in view. pickColor and captureRegion hide the frame,
 * pause, and open a modal full-screen dialog that grabs the screen as it is built. They then show
 * the frame again and return what the dialog holds. captureFullScreen instead hands the work to
 * FrameHideListener and ScreenWriteTask.
 */
package app.screenshot;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import app.util.Logger;

public class ScreenCapture
{
    private static ScreenCapture INSTANCE = new ScreenCapture();
    private BufferedImage capturedImage;

    public static ScreenCapture getInstance()
    {
        return INSTANCE;
    }

    public Color pickColor(JFrame parentFrame)
    {
        parentFrame.setVisible(false);

        try
        {
            // The pause gives the hidden frame time to vanish before the dialog's constructor
            // grabs the screen.
            Thread.sleep(200);
        }
        catch (InterruptedException e)
        {
            Logger.log(e);
        }

        ColorPickDialog dialog = new ColorPickDialog(parentFrame);

        // Blocks until a mouse release or Escape disposes the dialog; the result is null after
        // Escape.
        dialog.setVisible(true);

        parentFrame.setVisible(true);

        return dialog.getPickedColor();
    }

    public BufferedImage captureRegion(JFrame parentFrame)
    {
        parentFrame.setVisible(false);

        try
        {
            Thread.sleep(200);
        }
        catch (InterruptedException e)
        {
            Logger.log(e);
        }

        RegionCaptureDialog dialog = new RegionCaptureDialog(
            parentFrame);

        dialog.setVisible(true);

        parentFrame.setVisible(true);

        return dialog.getSelectedImage();
    }

    /**
     * Set here and cleared by ScreenWriteTask after it shows the frame again.
     */
    boolean waiting;

    public BufferedImage captureFullScreen(JFrame parentFrame)
    {
        waiting = true;
        parentFrame.addComponentListener(new FrameHideListener(
            this, parentFrame));
        parentFrame.setVisible(false);
        if (waiting)
        {

        }
        Logger.log("return");
        return capturedImage;
    }

}
