package app.print;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import app.util.Logger;

/**
 * Mouse handler that selects a page on press and, when a press lands near a margin line of the
 * selected page, drags that margin to resize the page format's imageable area.
 */
class MarginDragHandler implements MouseListener, MouseMotionListener {

    private static final int HANDLE_TOP = 0;
    private static final int HANDLE_LEFT = 1;
    private static final int HANDLE_BOTTOM = 2;
    private static final int HANDLE_RIGHT = 3;

    private static final double MIN_AREA_SIZE = 20D;

    /**
     * One of the HANDLE_ constants, or -1 when no drag is in progress; every drag step returns
     * early on -1.
     */
    private int dragHandle;

    /**
     * Screen point the drag is measured from; it is moved by the applied shift after each step, so
     * an offset that was clamped is not applied again.
     */
    private Point dragStart;

    final RulerPainter owner;

    MarginDragHandler(RulerPainter painter){
        owner = painter;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        // A press on another page (or on no page, index -1) only changes the selection and cancels
        // any drag; a drag starts only on the page that is already selected.
        int pageIndex = owner.canvas.pageIndexAt(e.getX(), e.getY());
        if (pageIndex != owner.selectedIndex) {
            owner.selectedIndex = pageIndex;
            owner.canvas.repaint();
            dragHandle = -1;
        }
        else {
            dragHandle = hitTestHandle(e.getX(), e.getY());
            dragStart = e.getPoint();
        }
    }

    public void mouseDragged(MouseEvent e) {
        if (dragHandle == -1)
            return;
        // Mouse deltas are in zoomed pixels and are divided by zoom to get page units, e.g. a 20
        // px move at zoom 0.5 is 40 units.
        double zoom = owner.canvas.getZoom();
        PageFormat pf = owner.canvas.getModel().getPageFormat();
        Paper paper = pf.getPaper();
        // Reverse landscape is not handled, so the drag has no effect in that orientation.
        if(pf.getOrientation() == PageFormat.REVERSE_LANDSCAPE)
        {
            Logger.error("not handle");
            return;
        }
        double offset;
        double areaY, areaH;
        double pixelShift;
        double y,havail;
        switch (dragHandle) {
        case HANDLE_TOP:
            y = dragStart.getY();
            // Positive values move the top margin down, which shrinks the imageable height.
            pixelShift = (e.getY() - y) / zoom;
            areaY = pf.getImageableY(); //距离page顶部距离
            havail = pf.getImageableHeight();//区域高度

            // If the difference between the page top and the
            // top of the image area is less than pixelShift, use this as amount
            // by which to move.
            if (areaY < -pixelShift) {
                pixelShift = -areaY;
            }
            // If the resultant size of the image area is less than MIN_AREA_SIZE,
            // then restrict the size as a difference between existing size and
            // MIN_AREA_SIZE.
            else if (havail < pixelShift + MIN_AREA_SIZE) {
                pixelShift = havail - MIN_AREA_SIZE;
            }
            // If the resultant pixelShift is 0, return.
            if (pixelShift == 0D)
                return;
            // The pixelShift has been adjusted such that all subsequent operations, y += and
            // height -= return valid results.
            offset = areaY + pixelShift;
            areaH = havail - pixelShift;

            // In landscape the page's vertical axis is the paper's X axis, so the top margin is
            // written to the paper's X and width.
            if(pf.getOrientation() == PageFormat.LANDSCAPE)
            {
                paper.setImageableArea(
                        offset,
                        paper.getImageableY(),
                        areaH,
                        paper.getImageableHeight());
                pf.setPaper(paper);
            }
            else
            {
                paper.setImageableArea(
                        pf.getImageableX(),
                        offset,
                        pf.getImageableWidth(),
                        areaH);
                pf.setPaper(paper);
            }
            owner.canvas.repaint();
            // The cast truncates toward zero, so sub-pixel parts of the shift stay in the mouse
            // delta and are picked up on the next event.
            dragStart.translate(0, (int)(pixelShift * zoom));
            break;
        case HANDLE_LEFT:
            double x = dragStart.getX();
            pixelShift = (e.getX() - x)/zoom;
            areaY = pf.getImageableX(); //距离page左侧距离
            havail = pf.getImageableWidth();//区域宽度

            // If the difference between the page left and the
            // left of the image area is less than pixelShift, use this as amount
            // by which to move.
            if (areaY < -pixelShift) {
                pixelShift = -areaY;
            }
            // If the resultant size of the image area is less than MIN_AREA_SIZE,
            // then restrict the size as a difference between existing size and
            // MIN_AREA_SIZE.
            else if (havail < pixelShift + MIN_AREA_SIZE) {
                pixelShift = havail - MIN_AREA_SIZE;
            }
            // If the resultant pixelShift is 0, return.
            if (pixelShift == 0D)
                return;
            // The pixelShift has been adjusted such that all subsequent operations, x += and
            // width -= return valid results.
            offset = areaY + pixelShift;
            areaH = havail - pixelShift;

            if(pf.getOrientation() == PageFormat.LANDSCAPE)
            {
                // In landscape the page's left edge maps to the paper's bottom, so the paper Y is
                // measured back from the paper height. For example, paper height 800, offset 50
                // and width 600 give paper Y 150.
                paper.setImageableArea(
                    paper.getImageableX(),
                    paper.getHeight() - offset - areaH,
                    paper.getImageableWidth(),
                    areaH);
            }
            else
            {
                paper.setImageableArea(
                    offset,
                    pf.getImageableY(),
                    areaH,
                    pf.getImageableHeight());
            }
            pf.setPaper(paper);
            owner.canvas.repaint();
            dragStart.translate((int)(pixelShift * zoom), 0);
            break;
        case HANDLE_BOTTOM:

            y = dragStart.getY();
            pixelShift = (e.getY() - y) / zoom;
            offset = pf.getImageableY(); //距离page顶部距离
            areaH = pf.getImageableHeight();//区域高度
            double havailDiff = pf.getHeight();//page高度

            // If the resultant size of the image area is less than MIN_AREA_SIZE,
            // then restrict the size as a difference between existing size and
            // MIN_AREA_SIZE.
            if (areaH + pixelShift < MIN_AREA_SIZE) {
                // Clamps the area so it never shrinks below MIN_AREA_SIZE. The shift can turn
                // positive here when the area is already smaller than the minimum.
                pixelShift = -areaH + MIN_AREA_SIZE;
            }
            // If the bottom of the image area is beyond the page bottom
            // then adjust pixelShift as difference between bottom of page
            // and bottom of image area.
            else if (offset + areaH + pixelShift > havailDiff) {
                // Stops the bottom edge at the page bottom; the shift becomes the remaining gap
                // between them.
                pixelShift = -(offset + areaH - havailDiff);
            }

            // If value of pixelShift is 0, return.
            if (pixelShift == 0)
                return;


            areaH = areaH + pixelShift;

            if(pf.getOrientation() == PageFormat.LANDSCAPE)
            {
                paper.setImageableArea(
                        offset,
                        paper.getImageableY(),
                        areaH,
                        paper.getImageableHeight());
                pf.setPaper(paper);
            }
            else
            {
                paper.setImageableArea(
                        pf.getImageableX(),
                        offset,
                        pf.getImageableWidth(),
                        areaH);
                pf.setPaper(paper);
            }
            owner.canvas.repaint();
            // Update the y coordinate of the dragStart point.
            dragStart.translate(0, (int)(pixelShift * zoom));
            break;
        case HANDLE_RIGHT:
            x = dragStart.getX();
            pixelShift = (e.getX() - x) / zoom;
            offset = pf.getImageableX(); //距离page左侧距离
            areaH = pf.getImageableWidth();//区域宽度
            havailDiff = pf.getWidth();//page宽度

            // If the resultant size of the image area is less than MIN_AREA_SIZE,
            // then restrict the size as a difference between existing size and
            // MIN_AREA_SIZE.
            if (areaH + pixelShift < MIN_AREA_SIZE) {
                pixelShift = -areaH + MIN_AREA_SIZE;
            }
            // If the right of the image area is beyond the page right edge
            // then adjust pixelShift as difference between right of page
            // and right of image area.
            else if (offset + areaH + pixelShift > havailDiff) {
                pixelShift = -(offset + areaH - havailDiff);
            }

            // If value of pixelShift is 0, return.
            if (pixelShift == 0)
                return;


            areaH = areaH + pixelShift;

            if(pf.getOrientation() == PageFormat.LANDSCAPE)
            {
                paper.setImageableArea(
                    paper.getImageableX(),
                    paper.getHeight() - offset - areaH,
                    paper.getImageableWidth(),
                    areaH);
                pf.setPaper(paper);
            }
            else
            {
                paper.setImageableArea(
                        offset,
                        pf.getImageableY(),
                        areaH,
                        pf.getImageableHeight());
                pf.setPaper(paper);
            }
            owner.canvas.repaint();
            // Update the x coordinate of the dragStart point.
            dragStart.translate((int)(pixelShift * zoom), 0);
            break;
        }
        // The page count and the cached page bounds depend on the imageable area, so both are
        // rebuilt after each change.
        owner.canvas.getModel().recalculatePageCount();
        owner.canvas.updateUI();
    }

    public void mouseReleased(MouseEvent e) {
        // Ends the drag, so later drag events are ignored until a new press.
        dragStart = null;
        dragHandle = -1;
    }

    public void mouseMoved(MouseEvent e) {
        // With no page selected, the cursor is left unchanged.
        if (owner.selectedIndex == -1)
            return;
        int handle = hitTestHandle(e.getX(), e.getY());
        Cursor cursor;
        switch (handle) {
        case HANDLE_TOP:
            cursor = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
            break;
        case HANDLE_LEFT:
            cursor = Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
            break;
        case HANDLE_BOTTOM:
            cursor = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
            break;
        case HANDLE_RIGHT:
            cursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
            break;
        default:
            cursor = Cursor.getDefaultCursor();
            break;
        }
        owner.canvas.setCursor(cursor);
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Returns the HANDLE_ constant for the margin line within 10 screen pixels of the point on the
     * selected page, or -1. Checks run in the order top, left, bottom, right, so near a corner the
     * first match wins.
     */
    private int hitTestHandle(double x, double y) {
        Point2D pageOrigin = owner.canvas.getPageOrigin(owner.selectedIndex);
        if (pageOrigin == null)
            return -1;
        x -= pageOrigin.getX();
        y -= pageOrigin.getY();
        // Points above or to the left of the page origin never hit a handle.
        if (x < 0 || y < 0)
            return -1;
        double zoom = owner.canvas.getZoom();
        x /= zoom;
        y /= zoom;
        PageFormat format = owner.canvas.getModel().getPageFormat();
        double width = format.getWidth();
        double height = format.getHeight();
        if (x > width || y > height)
            return -1;;
        double im_x = format.getImageableX();
        double im_y = format.getImageableY();
        double im_w = format.getImageableWidth();
        double im_h = format.getImageableHeight();
        int handle = -1;
        // The tolerance is 10 screen pixels, converted to page units so the hit area does not
        // change size with zoom.
        double tolerance = 10/zoom;
        if (Math.abs(y - im_y) < tolerance)
            handle = HANDLE_TOP;
        else if (Math.abs(x - im_x) < tolerance)
            handle = HANDLE_LEFT;
        else if (Math.abs(y - im_y - im_h) < tolerance)
            handle = HANDLE_BOTTOM;
        else if (Math.abs(x - im_x - im_w) < tolerance)
            handle = HANDLE_RIGHT;
        return handle;
    }
}
