package app.screenshot;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

/**
 * RegionCaptureDialog allows a snapshot to be taken of an area of the screen and subsequently retrieved.
 */
public class RegionCaptureDialog extends ScreenCaptureDialog
{
    /**
     * Stays null when the dialog closes without a drag.
     */
    BufferedImage selectedImage;

    Magnifier magnifier;
    Point cursorPoint;

    protected RegionCaptureDialog(JFrame owner)
    {
        super(owner);
        // Separate copy of the screenshot for the magnifier, so the
        // selection rectangle is not shown in it
        BufferedImage overlay = new BufferedImage(screenshot
            .getWidth(), screenshot.getHeight(),
            BufferedImage.TYPE_INT_RGB);

        Graphics2D g = overlay.createGraphics();
        g.drawImage(screenshot, 0, 0, null);
        magnifier = new Magnifier(this, overlay);
        RegionSelectListener listener = new RegionSelectListener(
            this, screenshot);
        addMouseListener(listener);
        addMouseMotionListener(listener);
    }

    public BufferedImage getSelectedImage()
    {
        return selectedImage;
    }

    /**
     * Shows or hides the magnifier together with this dialog; it must be visible before the modal
     * super call blocks.
     */
    public void setVisible(boolean b)
    {
        magnifier.setVisible(b);
        super.setVisible(b);
    }

    /**
     * The magnifier is a separate window and has to be closed explicitly.
     */
    public void dispose()
    {
        magnifier.dispose();
        super.dispose();
    }

}
