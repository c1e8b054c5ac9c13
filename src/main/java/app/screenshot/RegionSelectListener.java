/*
 * Lets the user drag a rectangle over the region capture dialog's screenshot and, on release,
 * stores the selected part as the owner's selectedImage. The rectangle is drawn straight into the
 * screenshot in XOR mode, so drawing the same rectangle again restores the pixels; this relies on
 * a press, then drags, then a release. Pointer moves and drags also update the owner's cursorPoint
 * for the magnifier.
 */
package app.screenshot;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import app.util.Logger;

/**
 * RegionSelectListener drags out a selection rectangle on top of a snapshot image. When the mouse is released the
 * selected portion of the image can be retrieved from the dialog.
 */
class RegionSelectListener implements MouseListener,
    MouseMotionListener
{
    private final BufferedImage screenImage;

    /**
     * True once a drag has drawn the selection into the image, so it must be erased before the
     * next one is drawn.
     */
    private boolean dragged;

    private Rectangle selection;

    private Point startPoint;
    final RegionCaptureDialog owner;

    public RegionSelectListener(RegionCaptureDialog owner,
        BufferedImage screenImage)
    {
        this.owner = owner;
        selection = new Rectangle();
        this.screenImage = screenImage;
    }

    public void mousePressed(MouseEvent e)
    {
        startPoint = e.getPoint();
        dragged = false;
    }

    public void mouseDragged(MouseEvent e)
    {
        if (startPoint == null)
        {
            return;
        }
        // Drawing in XOR mode again erases the previous selection.
        Graphics2D g = screenImage.createGraphics();
        g.setXORMode(Color.WHITE);
        g.setColor(Color.RED);
        if (dragged)
        {
            g.draw(selection);
        }
        // setFrameFromDiagonal orders the corners, so dragging up or left still gives a positive
        // width and height.
        selection.setFrameFromDiagonal(startPoint, e.getPoint());
        g.draw(selection);
        // The dialog's label shows this same image, so a repaint makes the new rectangle visible.
        owner.repaint();
        updateCursor(e);
        dragged = true;
    }

    public void mouseReleased(MouseEvent e)
    {
        // Disposing first ends the modal setVisible in captureRegion, whose caller then gets
        // selectedImage; a click without dragging leaves it null.
        owner.dispose();
        if (!dragged)
        {
            return;
        }
        Graphics2D g = screenImage.createGraphics();
        g.setXORMode(Color.WHITE);
        g.setColor(Color.RED);
        // Drawing the last rectangle once more in XOR mode removes it, so the cropped image holds
        // no red frame.
        g.draw(selection);
        // Clamps the selection to the image: a drag from (100, 100) to (-50, 300) gives selection
        // (-50, 100, 150, 200) and crop (0, 100, 100, 200).
        Rectangle crop = selection.intersection(new Rectangle(
            screenImage.getWidth(), screenImage.getHeight()));
        // A purely vertical or horizontal drag gives zero width or height and leaves selectedImage
        // null.
        if (crop.isEmpty())
        {
            return;
        }
        // getSubimage shares pixel data with the screenshot rather than copying it.
        owner.selectedImage = screenImage.getSubimage(crop.x,
            crop.y, crop.width, crop.height);
        if (owner.selectedImage == null)
        {
            Logger.log(new Exception("_image should not null "));
        }
    }

    public void mouseMoved(MouseEvent e)
    {
        updateCursor(e);
    }

    private void updateCursor(MouseEvent event)
    {
        owner.cursorPoint = event.getPoint();
        owner.magnifier.repaint();
    }

    public void mouseClicked(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

}
