/*
 * Places each print page's slots on a grid inside the preview view and sizes the view to hold
 * them. Pages stack vertically: each page's grid starts below the last slot placed for the
 * previous page. Within a page, slots sit at column and row offsets of one preview page plus
 * MARGIN. The view then takes the larger of the container's size and the laid-out extent as its
 * preferred size and size.
 */
package v.pagelayout;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.print.PageFormat;

import app.print.layout.DiagramPrintView;
import app.print.layout.PageSlot;
import app.print.layout.PrintPage;
import app.util.UiScale;

public class GridPageLayout
    implements PageLayout {
    public void layout(DiagramPrintView diagramPrintView) {
        int startX = MARGIN;
        int startY = MARGIN;
        // The parent's size is used when there is one, so the grid can fill the visible container;
        // otherwise the view's own current size is the starting extent.
        Container target = diagramPrintView.getParent();
        Dimension dim = null;

        if (target != null) {
            dim = new Dimension(target.getWidth(), target.getHeight());
        } else {
            dim = new Dimension(diagramPrintView.getWidth(),
                                diagramPrintView.getHeight());
        }

        PrintPage[] allPages = diagramPrintView.getPages();
        // Preview pages are scaled by the view scale and the screen scale factor
        float previewScale =
                diagramPrintView.getScale() * UiScale.getInstance().getScaleFactor();
        int width = (int) dim.getWidth();
        int height = (int) dim.getHeight();
        for (int i = 0; i < allPages.length; i++) {
            int x, y;
            int previewWidth;
            int previewHeight;

            // Calculate the preview page size
            PageFormat pageFormat = allPages[i].getPageFormat();
            // Non-portrait pages swap paper width and height so the preview shows the page turned.
            if (pageFormat.getOrientation() == PageFormat.PORTRAIT) {
                previewWidth = (int) (pageFormat.getPaper().getWidth() *
                                      previewScale);
                previewHeight = (int) (pageFormat.getPaper().getHeight() *
                                       previewScale);
            } else {
                previewWidth = (int) (pageFormat.getPaper().getHeight() *
                                      previewScale);
                previewHeight = (int) (pageFormat.getPaper().getWidth() *
                                       previewScale);
            }
            int style = allPages[i].getLayoutMode();
            int col = allPages[i].getColumns();
            int row = allPages[i].getRows();
            // This is a fixed origin for this page's grid; startY changes inside the slot loop but
            // this copy does not.
            int startWidth = startX;
            int startHeight = startY;
            PageSlot[] slots = allPages[i].getSlots();
            for (int k = 0; k < slots.length; k++) {
                int overlapPercentX = 0;
                int overlapPercentY = 0;
                // style 1 fills across a row first
                if (style == 1) {
                    // With 3 columns, slot 4 gets x=1 and y=1; x is used as the column and y as the
                    // row below.
                    x = (k % col);
                    y = (k / col);
                } else {
                    // Other styles fill down a column first: with 2 rows, slot 3 gets x=1 and y=1.
                    x = (k / row);
                    y = (k % row);
                }

                // For example, if MARGIN is 10 and previewWidth is 100, column 1 starts at
                // startWidth + 110.
                int xCurrent = startWidth + x *
                               (previewWidth + MARGIN);
                int yCurrent = startHeight + y *
                               (previewHeight + MARGIN);
                slots[k].setBounds(xCurrent, yCurrent,
                                   previewWidth, previewHeight);

                // Adjust current diagram size.
                if (width < xCurrent + previewWidth + MARGIN) {
                    // Width and height only grow from the container size, so the view ends up
                    // covering every slot plus a trailing margin.
                    width = xCurrent + previewWidth + MARGIN;
                }
                if (height < yCurrent + previewHeight + MARGIN) {
                    height = yCurrent + previewHeight + MARGIN;
                }
                // This records the bottom of the slot just placed plus MARGIN; after the last slot
                // it becomes the next page's starting row.
                startY = yCurrent + previewHeight + MARGIN;
            }
        }

        // The preferred size is set first because the following setSize reads it back.
        diagramPrintView.setPreferredSize(new Dimension(width, height));
        diagramPrintView.setSize(diagramPrintView.getPreferredSize());
    }


    /**
     * Returns 0, while FlowPageLayout returns 1, which tells the two layouts apart.
     */
    public int getKind() {
        return 0;
    }

    /**
     * This is the gap between slots and around the grid, scaled once by the screen scale factor
     * when the class loads.
     */
    public static final int MARGIN = UiScale.getInstance().scale(10);
}
