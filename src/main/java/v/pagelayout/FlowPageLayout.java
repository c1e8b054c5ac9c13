package v.pagelayout;

import java.awt.Dimension;
import java.awt.print.PageFormat;

import app.print.layout.DiagramPrintView;
import app.print.layout.PageSlot;
import app.print.layout.PrintPage;
import app.util.UiScale;

/**
 * Places slots left to right and wraps to a new row when the next one would pass the right margin.
 */
public class FlowPageLayout
        implements PageLayout {
    public void layout(DiagramPrintView diagramPrintView) {
        PrintPage[] allPages = diagramPrintView.getPages();
        Dimension dim = null;

        if (diagramPrintView.getParent() != null) {
            dim = new Dimension(diagramPrintView.getParent().getWidth(),
                                diagramPrintView.getParent().getHeight());
        } else {
            dim = new Dimension(diagramPrintView.getWidth(),
                                diagramPrintView.getHeight());
        }
        // Width and height start at the container size, so the view fills its container when
        // content is smaller.
        int dw = (int) dim.getWidth();
        int dh = (int) dim.getHeight();
        // Preview pages are scaled by the view scale and the screen scale factor
        float previewScale = diagramPrintView.getScale() *
                             UiScale.getInstance().getScaleFactor();
        int posX = MARGIN;
        int posY = MARGIN;
        // Tallest slot placed in the current row.
        int rowHeight = 0;

        for (int i = 0; i < allPages.length; i++) {
            int previewWidth;
            int previewHeight;

            // Calculate the preview page size
            PageFormat pageFormat = allPages[i].getPageFormat();
            // In landscape, paper width and height swap before scaling.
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

            PageSlot[] slots = allPages[i].getSlots();
            // Widens the view so one page plus both margins always fits; otherwise a wide page
            // would wrap forever onto new rows.
            if (MARGIN * 2 + previewWidth > dw) {
                dw = MARGIN * 2 + previewWidth;
            }
            for (int k = 0; k < slots.length; k++) {
                // Row height uses the tallest slot placed in the row, so rows of mixed page sizes
                // do not overlap.
                if (posX + previewWidth > dw - MARGIN) {
                    posX = MARGIN;
                    posY += rowHeight + MARGIN;
                    rowHeight = 0;
                }

                slots[k].setBounds(posX, posY,
                                   previewWidth, previewHeight);
                rowHeight = Math.max(rowHeight, previewHeight);
                posX += previewWidth + MARGIN;
            }
        }
        // Adds the last row's tallest slot plus a bottom margin, never shrinking below the
        // container height.
        dh = Math.max(dh, posY + rowHeight + MARGIN);
        diagramPrintView.setPreferredSize(new Dimension(dw, dh));
        diagramPrintView.setSize(diagramPrintView.getPreferredSize());
    }

    /**
     * @see PageLayout#getKind()
     *
     */
    public int getKind() {
        return 1;
    }

    private static final int MARGIN = UiScale.getInstance().scale(10);
}
