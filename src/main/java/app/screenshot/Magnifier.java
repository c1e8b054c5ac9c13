/*
 * Keeps a 150×150 undecorated magnifier window in a corner of the region capture dialog, with
 * MagnifierPanel drawing the zoomed image. Each time the pointer enters the magnifier, it jumps to
 * the opposite corner, so it does not cover the area being selected.
 */
package app.screenshot;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;

/**
 * Magnifier displays a zoomed view of a BufferedImage.
 */
class Magnifier extends JDialog implements MouseListener
{
    final BufferedImage screenImage;

    /**
     * Gap in pixels between the magnifier and the owner's edges.
     */
    private int offset = 10;

    private int magnifierWidth = 150;
    private int magnifierHeight = 150;

    /**
     * True while the magnifier sits at the top-left; the constructor starts it there.
     */
    private boolean expanded;
    final RegionCaptureDialog owner;

    public Magnifier(RegionCaptureDialog owner,
        BufferedImage screenImage)
    {
        super(owner);
        this.owner = owner;
        this.screenImage = screenImage;
        // A non-focusable window takes no keyboard focus, so key presses such as Escape go to the
        // owner dialog.
        setFocusable(false);
        moveToTopLeft();
        setUndecorated(true);
        setResizable(false);
        addMouseListener(this);
        getContentPane().add(new MagnifierPanel(this, owner));
    }

    /**
     * Moves the dialog between the top-left and the bottom-right corner.
     */
    private void toggle()
    {
        if (expanded)
        {
            moveToCorner();
        }
        else
        {
            moveToTopLeft();
        }
    }

    private void moveToCorner()
    {
        // With a 1920×1080 owner, this gives bounds (1760, 920, 150, 150).
        setBounds(owner.getWidth() - magnifierWidth - offset, owner
            .getHeight()
            - magnifierHeight - offset, magnifierWidth,
            magnifierHeight);
        expanded = false;
    }

    private void moveToTopLeft()
    {
        setBounds(offset, offset, magnifierWidth, magnifierHeight);
        expanded = true;
    }

    public void mouseClicked(MouseEvent event)
    {
    }

    public void mousePressed(MouseEvent event)
    {
    }

    public void mouseReleased(MouseEvent event)
    {
    }

    /**
     * Entering the window is the only mouse event handled; the other mouse methods are empty.
     */
    public void mouseEntered(MouseEvent event)
    {
        toggle();
    }

    public void mouseExited(MouseEvent event)
    {
    }
}
