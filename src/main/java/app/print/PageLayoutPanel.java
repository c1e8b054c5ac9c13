/*
 * Draws a zoomable preview of the model's pages as a grid of cells on a gray background, and maps
 * mouse positions back to page indices. The page layout is worked out twice by the same rules.
 * paintComponent moves a Graphics2D translation from cell to cell, while getPageBounds fills a
 * cached array of cell rectangles in unzoomed units that pageIndexAt, getPageOrigin and the ratio
 * branch of getPreferredSize read. The cache is built lazily from the current width, zoom and fit
 * mode, and only setModel and updateUI clear it. A RulerPainter overlay draws the margin grid on
 * the selected page.
 */
package app.print;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;

import javax.swing.JPanel;

public class PageLayoutPanel extends JPanel {

    /**
     * Limits that setZoom clamps the zoom to.
     */
    private static final double MIN_ZOOM = .1;
    private static final double MAX_ZOOM = 10D;
    public static final int MODE_PAGES = 0;
    public static final int MODE_RATIO = 1;

    private PageLayout model;

    /**
     * Scale from page units to screen pixels. marginX and marginY are unzoomed page units placed
     * left of and above every cell, and pageGap is a shadow offset in screen pixels that is
     * divided by zoom before use.
     */
    private double zoom = 1D;
    private double marginX = 30D;
    private double marginY = 30D;
    private double pageGap = 1;
    private boolean showClipMarks;
    private RulerPainter overlay;
    /**
     * Held as a double but only compared with MODE_PAGES or MODE_RATIO. MODE_PAGES wraps rows by
     * the available width; MODE_RATIO wraps where the model's findPageIndex changes or where its
     * getColumnsOnPage count is reached.
     */
    private double fitMode = MODE_PAGES;

    /**
     * Cached cell rectangles in unzoomed units, one per page; null means they are rebuilt on next
     * use.
     */
    private Rectangle2D[] pageBounds = null;

    public PageLayoutPanel() {
        overlay = new RulerPainter(this);
    }

    /**
     * Converts the screen point to unzoomed units by dividing by zoom and truncating, then returns
     * the first cell rectangle that contains it, or -1. Each rectangle covers the whole cell, gap
     * and margin included, so a click just right of or below a page still counts for that page. At
     * zoom 0.5 a click at (200, 100) is tested as (400, 200).
     */
    public int pageIndexAt(int x, int y) {
        int xx = (int) (x / zoom);
        int yy = (int) (y / zoom);
        Rectangle2D[] bounaries = getPageBounds();
        if (bounaries != null) {
            for (int i = 0, length = bounaries.length; i < length; i++) {
                Rectangle2D b = bounaries[i];
                if (b.contains(xx, yy))
                    return i;
            }
        }
        return -1;
    }

    public void setModel(PageLayout model) {
        this.model = model;
        invalidatePageBounds();
    }

    public PageLayout getModel() {
        return model;
    }

    public double getCellWidth() {
        return model.getPageWidth() + pageGap + marginX;
    }

    public double getCellHeight() {
        return model.getPageHeight() + pageGap + marginY;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.Component#getPreferredSize()
     */
    public Dimension getPreferredSize() {
    	Container parent = getParent();
        if (model == null || parent == null)
            return super.getPreferredSize();
        // Pages mode counts how many cells fit across the parent, at least one, and rounds the
        // rows up. With parent width 1000, zoom 0.5, page width 600 and marginX 30, columns =
        // (2000 - 30) / (600 + 2 + 30) = 3, so 7 pages need 3 rows. The width stays the parent
        // width unless one zoomed cell is wider.
        if (fitMode == MODE_PAGES) {
            double parentWidth = parent.getWidth();
        	int pageCount = model.getPageCount();
            double cellW = (model.getPageWidth() + marginX) * zoom;
            double cellH = (model.getPageHeight() + marginY) * zoom;

            int columns = (int) (((int) (parentWidth / zoom) - marginX)
                    / (model.getPageWidth() + pageGap / zoom + marginX));
            if(columns < 1){
            	columns = 1;
            }
            int rows = pageCount / columns;
            if (pageCount % columns != 0) {
                rows++;
            }
            double unscaledWidth = parentWidth;
            if (unscaledWidth < cellW) {
                unscaledWidth = cellW;
            }
            return new Dimension(
            		(int) unscaledWidth,
                    (int) ((rows * cellH) + marginY));
        } else {
            // Ratio mode takes the far right and bottom edges of the cached cells, scaled by zoom;
            // with no pages the size is 0 by 0.
            double zoom = this.zoom;
            double w = 0.0;
            double h = 0.0;
            Rectangle2D[] bounds = getPageBounds();
            if (bounds != null) {
                for (Rectangle2D rect : bounds) {
                    w = Math.max(w, rect.getX() + rect.getWidth());
                    h = Math.max(h, rect.getY() + rect.getHeight());
                }
            }
            return new Dimension(
                    (int) (w * zoom),
                    (int) (h * zoom));
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        graphics.setColor(Color.GRAY);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        if(model == null) {
        	return;
        }
        double zoom = this.zoom;
        // Width available in zoomed pixel
        int maxDisplayWidth = (int) (getWidth() / zoom);
        int pageCount = model.getPageCount();
        double pageWidth = model.getPageWidth();
        double pageHeight = model.getPageHeight();
        PageFormat pageFormat = model.getPageFormat();
        // The imageable values are pre-scaled to screen pixels because the clip marks are drawn
        // after the zoom is undone.
        double imageableX = pageFormat.getImageableX() * zoom;
        double imageableY = pageFormat.getImageableY() * zoom;
        double imageableWidth = pageFormat.getImageableWidth() * zoom;
        double imageableHeight = pageFormat.getImageableHeight() * zoom;
        double width = pageWidth;
        double height = pageHeight;
        // Dividing by zoom keeps the shadow offset at pageGap screen pixels at any zoom once the
        // graphics is scaled.
        double realPageGap = pageGap / zoom;
        double mx = marginX;
        double my = marginY;
        double cellW = width + realPageGap + mx;
        double cellH = height + realPageGap + my;
        double gx = 0;

        // Tracks the x position of the current cell in unzoomed units, starting at the left margin
        // as getPageBounds does.
        double positionOnPage = gx + mx;
        Graphics2D g = (Graphics2D) graphics;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        AffineTransform transform = g.getTransform();
        // Scaling first and translating second puts each page's top-left corner at (0, 0) in page
        // units.
        g.scale(zoom, zoom);
        g.translate(mx, my);
        for (int i = 0; i < pageCount; i++) {
            // Pages that miss the clip are not drawn, but the translation below still advances, so
            // later pages land in the right cell.
            if (g.getClipBounds().intersects(0, 0, width, height)) {
                g.setColor(Color.BLACK);
                // A black rectangle offset by the gap, covered by a white page one unit smaller,
                // leaves a thin shadow on the right and bottom edges.
                g.fill(new Rectangle2D.Double(realPageGap, realPageGap, width
                        + realPageGap, height + realPageGap));
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, (int) (width - 1), (int) (height - 1));
                // graphics and g are the same object, so the model paints page i under the current
                // scale and translation.
                model.paintPage(graphics, i);
                if (showClipMarks) {
                    // paint clip marks
                    g.scale(1D / zoom, 1D / zoom);
                    int length = 25;
                    g.setColor(Color.GRAY);
                    g.setStroke(new BasicStroke());
                    g.drawLine((int) imageableX, (int) imageableY,
                            (int) (imageableX + length), (int) imageableY);
                    g.drawLine((int) imageableX, (int) imageableY,
                            (int) imageableX, (int) (imageableY + length));
                    g.drawLine((int) imageableX,
                            (int) (imageableY + imageableHeight),
                            (int) (imageableX + length),
                            (int) (imageableY + imageableHeight));
                    g.drawLine((int) imageableX,
                            (int) (imageableY + imageableHeight),
                            (int) imageableX, (int) (imageableY
                                    + imageableHeight - length));
                    g.drawLine((int) (imageableX + imageableWidth),
                            (int) imageableY, (int) (imageableX + imageableWidth
                                    - length), (int) imageableY);
                    g.drawLine((int) (imageableX + imageableWidth),
                            (int) imageableY, (int) (imageableX + imageableWidth),
                            (int) imageableY + length);
                    g.drawLine((int) (imageableX + imageableWidth),
                            (int) (imageableY + imageableHeight),
                            (int) (imageableX + imageableWidth - length),
                            (int) (imageableY + imageableHeight));
                    g.drawLine((int) (imageableX + imageableWidth),
                            (int) (imageableY + imageableHeight),
                            (int) (imageableX + imageableWidth),
                            (int) (imageableY + imageableHeight - length));
                    g.scale(zoom, zoom);
                }
                // Only the page the overlay reports as selected gets the margin grid, drawn in
                // screen pixels and given unzoomed imageable values together with the zoom.
                if (i == overlay.getSelectedIndex()) {
                    g.scale(1D / zoom, 1D / zoom);
                    overlay.paintGrid(g, zoom, width, height, imageableX / zoom, imageableY / zoom, imageableWidth / zoom, imageableHeight / zoom);
                    g.scale(zoom, zoom);
                }
            }

            // move to the next page cell
            g.translate(cellW, 0);
            positionOnPage += cellW;

            //should line feed
            boolean feed = false;
            // Same wrap rule as in getPageBounds. The two must stay identical, or hit testing will
            // not match what is drawn.
            if (fitMode == MODE_PAGES) {
                feed = positionOnPage + cellW > maxDisplayWidth;
            } else {
            	int syntherialPage = model.findPageIndex(i);
            	int nextSyntherialPage = model.findPageIndex(i + 1);
            	if(syntherialPage != nextSyntherialPage){
            		feed = true;
            	}else{
            		feed = positionOnPage >= model.getColumnsOnPage(syntherialPage) * cellW;
            	}
            }
            if (feed) {
                // Moves back by the distance travelled along the row, which returns the origin to
                // the left margin, and down by one cell height.
                g.translate(-positionOnPage + gx + mx, cellH);
                positionOnPage = mx;
            }
        }
        // Restores the original transform so that later painting by the component is not scaled or
        // shifted.
        g.setTransform(transform);
    }

    public double getZoom() {
        return zoom;
    }

    /**
     * Clamps the value to the range 0.1 to 10. The cached page bounds are left as they are;
     * updateUI is what clears them.
     */
    public void setZoom(double zoom) {
        this.zoom = zoom;
        if (this.zoom < MIN_ZOOM) {
            this.zoom = MIN_ZOOM;
        } else if (this.zoom > MAX_ZOOM) {
            this.zoom = MAX_ZOOM;
        }
    }

    public boolean isShowClipMarks() {
        return showClipMarks;
    }

    public void setShowClipMarks(boolean showClipMarks) {
        this.showClipMarks = showClipMarks;
    }

    public double getMarginX() {
        return marginX;
    }

    public double getMarginY() {
        return marginY;
    }

    /**
     * Returns the zoomed top-left corner of the page's cell, which is where the page itself is
     * drawn, or null for a negative or out-of-range index. MarginDragHandler subtracts this point
     * from mouse positions.
     */
    public Point2D getPageOrigin(int pageIndex) {
        if(pageIndex >= 0){
        	Rectangle2D[] bounds = getPageBounds();
        	if (bounds != null && bounds.length > pageIndex) {
        		return new Point2D.Double(bounds[pageIndex].getX() * zoom,
        				bounds[pageIndex].getY() * zoom);
        	}
        }
        return null;
    }

    public double getFitMode() {
        return fitMode;
    }

    public void setFitMode(double fitMode) {
        this.fitMode = fitMode;
    }

    /**
     * Builds the cache on first use, so a model must already be set. The component width at that
     * moment fixes where rows wrap.
     */
    private Rectangle2D[] getPageBounds() {
        if (pageBounds == null) {
            double zoom = this.zoom;
            // Width available in zoomed pixel
            int maxDisplayWidth = (int) (getWidth() / zoom);
            int pageCount = model.getPageCount();
            double width = model.getPageWidth();
            double height = model.getPageHeight();
            double realPageGap = pageGap / zoom;
            double mx = marginX;
            double my = marginY;
            double cellW = width + realPageGap + mx;
            double cellH = height + realPageGap + my;
            double gx = 0;
            double gy = 0;
            double px = gx + mx;
            double py = gy + my;
            pageBounds = new Rectangle2D[pageCount];
            // Each cell is cellW by cellH and starts at (px, py). With zoom 0.5 and width 1000,
            // 2000 units are available; with cellW 632, px after pages 0, 1 and 2 is 662, 1294 and
            // 1926, and only 1926 + 632 exceeds 2000, so three pages fit in a row.
            for (int i = 0; i < pageCount; i++) {
                pageBounds[i] = new Rectangle2D.Double(px, py, cellW, cellH);
                px += cellW;
                //should line feed
                boolean feed = false;
                if (fitMode == MODE_PAGES) {
                    feed = px + cellW > maxDisplayWidth;
                } else {
                	int syntherialPage = model.findPageIndex(i);
                	int nextSyntherialPage = model.findPageIndex(i + 1);
                	if(syntherialPage != nextSyntherialPage){
                		feed = true;
                	}else{
                		feed = px >= model.getColumnsOnPage(syntherialPage) * cellW;
                	}
                }
                if (feed) {
                    py += cellH;
                    px = mx;
                }
            }
        }
        return pageBounds;
    }

    private void invalidatePageBounds() {
        pageBounds = null;
    }

    /**
     * Overridden so that look-and-feel refreshes, and the explicit calls after page setup,
     * fit-mode changes and margin drags, also force the page bounds to be recomputed.
     */
    public void updateUI() {
        // clear cached page bounds
        invalidatePageBounds();
        super.updateUI();
    }
}
