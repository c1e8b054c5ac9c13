package app.screenshot;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import app.util.Logger;

/**
 * ScreenCaptureDialog grabs a snapshot of the entire screen and displays it in a full-screen, undecorated window with an
 * escape key listener. Subclasses should add a mouse listener to select or pick from the captured image.
 */
public class ScreenCaptureDialog extends JDialog
{
    protected BufferedImage screenshot;

    protected ScreenCaptureDialog(JFrame owner)
    {
        // Modal, so setVisible(true) blocks the caller until the dialog is disposed.
        super(owner, true);
        setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));

        Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
        // The capture happens in the constructor, before the dialog is shown, so the dialog itself
        // is not in the image.
        try
        {
            Robot robot = new Robot();
            Rectangle bounds = new Rectangle(screenDimension);
            screenshot = robot.createScreenCapture(bounds);
            JLabel screenLabel = new JLabel(new ImageIcon(screenshot));
            getContentPane().add(screenLabel);
            setUndecorated(true);
            setResizable(false);
            setLocation(0, 0);
            // Sized to the screen and placed at the origin, so mouse coordinates map one to one
            // onto screenshot pixels.
            setSize(screenDimension);
        }
        catch (Exception ex)
        {
            // On failure screenshot stays null and the dialog is left decorated and unsized.
            Logger.log(ex);
        }
        // Added even when capture failed, so Escape can always close the dialog.
        addKeyListener(new EscapeKeyListener(this));
    }
}
