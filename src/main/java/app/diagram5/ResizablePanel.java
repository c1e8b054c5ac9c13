/*
 * Wraps one component in an etched panel with a grip in the lower-right corner, so that dragging
 * the grip resizes the panel and its lower-right corner follows the pointer. The grip's hover
 * listener sets the hovering and dragging flags. The drag listener calls resizeTo only while
 * dragging is set, and doLayout then places the body and the grip to fit the new size. A minimum
 * width and height bound the drag, and -1 means no bound in that direction.
 */
package app.diagram5;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ResizablePanel extends JPanel
{
    /**
     * Side length in pixels of the square grip; doLayout also takes this width off the body's
     * right side.
     */
    public static final int GRIP_SIZE = 12;

    /**
     * Property name fired with false then true when a press on the grip is released.
     */
    public static final String END_RESIZE_EVENT = "endResize";
    
    private Component content;
    private JComponent grip;
    private MouseMotionListener dragListener;
    private MouseListener hoverListener;

    private boolean hovering = false;
    private boolean dragging = false;

    /**
     * Both start at -1, so the drag has no lower bound until setMinimumResizeSize is called.
     */
    private int minimumWidth = -1;
    private int minimumHeight = -1;

    final CellEditorHost host;

    public ResizablePanel(CellEditorHost host, Component target)
    {
        super();
        this.host = host;
        initialize(target);
    }

    protected void initialize(Component target)
    {
        setContent(target);
        buildLayout();
    }

    protected void buildLayout()
    {
        Component body = getContent();
        JComponent grip = getGrip();

        // The grip gets both listeners, not the panel, so only presses on the grip can start a
        // resize.
        grip.addMouseMotionListener(getDragListener());
        grip.addMouseListener(getHoverListener());

        add(grip);
        add(body);

        setBorder(BorderFactory.createEtchedBorder());
        setOpaque(true);
    }

    protected void setContent(Component target)
    {
        content = target;
    }

    public Component getContent()
    {
        return content;
    }

    // accessors for the grip

    protected void setGrip(JComponent grip)
    {
        this.grip = grip;
    }

    protected JComponent getGrip()
    {
        // Created on first use, so an injected grip set through setGrip before buildLayout is used
        // instead.
        if (grip == null) {
            setGrip(new ResizeGrip(this));
        }
        
        return grip;
    }

    // event handling
    //

    public void setDragListener(MouseMotionListener dragListener)
    {
        this.dragListener = dragListener;
    }

    protected void resizeTo(MouseEvent event)
    {
        Container parent = getParent();
        // The pointer is converted from grip to parent coordinates, so the new size is the
        // distance from the panel's top-left corner to the pointer. For example, a panel at x 100
        // with the pointer at parent x 340 gets width 240.
        Point point = SwingUtilities.convertPoint(getGrip(), event.getX(), event.getY(), parent);

        int w = point.x - getX();
        int h = point.y - getY();

        Dimension min = getMinimumResizeSize();
        // A value of -1 skips clamping; otherwise a drag smaller than the minimum stops at the
        // minimum.
        if ((min.width != -1) && (w < min.width)) {
            w = min.width;
        }

        if ((min.height != -1) && (h < min.height)) {
            h = min.height;
        }

        // Only the size changes and the location stays put; validating the parent makes it lay out
        // again.
        setSize(w, h);

        parent.validate();
    }

    public MouseMotionListener getDragListener()
    {
        if (dragListener == null) {
            setDragListener(new ResizeDragListener(this));
        }

        return dragListener;
    }

    // set hover listener
    
    protected void setHoverListener(MouseListener hoverListener)
    {
        this.hoverListener = hoverListener;
    }

    protected MouseListener getHoverListener()
    {
        if (hoverListener == null) {
            setHoverListener(new ResizeHoverListener(this));
        }

        return hoverListener;
    }

    // set hover detection state
    
    protected void setHovering(boolean hovering)
    {
        this.hovering = hovering;
    }

    protected boolean isHovering()
    {
        return hovering;
    }

    // set "dragging" (resize occurring) state
    
    protected void setDragging(boolean dragging)
    {
        this.dragging = dragging;
    }

    protected boolean isDragging()
    {
        return dragging;
    }

    // accessors for the minimum size used while resizing
    
    public void setMinimumResizeSize(int width, int height)
    {
        minimumWidth = width;
        minimumHeight = height;
    }

    /**
     * Fetch the minimum dimensions to which the panel can be resized by dragging
     * @return Dimension to which the component can be reduced
     */
    public Dimension getMinimumResizeSize()
    {
        // note: -1 values mean "no limit" in that direction
        return new Dimension(minimumWidth, minimumHeight);
    }

    public void doLayout()
    {
        Component body = getContent();
        JComponent grip = getGrip();

        // set bounds of the body
        int w = getWidth();
        int h = getHeight();
        // The body starts one pixel in and loses GRIP_SIZE of width and 3 of height. For example,
        // a 200 by 100 panel gives a body 188 wide and 97 high at (1,1), and a grip at (188,88).
        body.setBounds(1, 1, w - GRIP_SIZE, h - 3);
        
        // relocate the top-left corner of the grip
        grip.setBounds(w - GRIP_SIZE, h - GRIP_SIZE, GRIP_SIZE, GRIP_SIZE);
    }
}
