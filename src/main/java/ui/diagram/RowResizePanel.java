/*
 * Draws a state body whose rows, taken from a DiagramRowModel view, are separated by dashed
 * dividers below the actions and internal transitions areas, and lets the user drag a divider to
 * shift height between the two rows it separates. PressReleaseListener and DragMotionListener
 * forward mouse events to beginDrag, endDrag, clearSelection, dragRowDivider and updateDragCursor.
 * Mouse movement selects the divider under the pointer into rowAbove and rowBelow, a left press
 * records dragOrigin, and each drag event then resizes the selected pair and repaints. Row heights
 * are kept in unscaled units: mouse points are divided by getScale, and painted coordinates are
 * multiplied by it.
 */
package ui.diagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;

import app.split.PaneEventHandler;
import app.model.listeners.StateBodyFigure;
import app.util.Logger;
import app.view.DiagramNode;
import v.cju.DiagramRow;
import v.cju.DiagramRowModel;

/**
 * State body figure that shows its rows separated by divider lines
 * which can be dragged to resize the rows.
 *
 */
public class RowResizePanel
    extends StateBodyFigure
{
    /**
     * Smallest height, in unscaled units, that either row of a dragged pair may be given.
     */
    private static final double MIN_ROW_HEIGHT = 20.0;

    /**
     * Dashed stroke for row dividers (4 units drawn, 4 skipped); the solid one draws the line
     * under the actions and internal transitions areas.
     */
    private static final Stroke rowDivStroke;
    private static final Stroke solidStroke;

    static {
        solidStroke = new BasicStroke(1.0f);
        rowDivStroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
                                       BasicStroke.JOIN_ROUND, 1.0f,
                                       new float[] { 4.0f }, 1.0f);

    }

    /**
     * The two rows on either side of the divider under the pointer; selectRowsAt sets both or
     * neither, and a drag resizes only when both are set.
     */
    private DiagramRow rowAbove;
    private DiagramRow rowBelow;

    /**
     * Last mouse position of a left-button drag, in component pixels; null when no drag is active.
     */
    private Point dragOrigin;
    /**
     * Set only when setView receives a DiagramRowModel; while it is null, no rows are painted or
     * selected.
     */
    private DiagramRowModel model;
    private PressReleaseListener pressReleaseListener;
    private DragMotionListener dragMotionListener;

    /**
     * Constructs RowResizePanel
     */
    public RowResizePanel(PaneEventHandler listener)
    {
        super(listener);
    }


    // get the pane resize cursor
    final void updateDragCursor(MouseEvent evt)
    {
        // Whether a divider was selected before this move; the cursor changes and a repaint
        // happens only when the pointer enters or leaves a divider.
        boolean startDrag = (rowBelow != null && rowAbove != null);
        Point pt = evt.getPoint();
        double scale = getScale();
        // Compound division on the int fields truncates, so the point ends up in whole unscaled
        // units, like the row heights.
        pt.x /= scale;
        pt.y /= scale;
        FontMetrics fontMetrics = getFontMetrics(getFont());
        selectRowsAt(pt, fontMetrics);
        boolean overRows = (rowBelow != null && rowAbove != null);
        if (startDrag) {
            if (!overRows) {
                setCursor(Cursor.getDefaultCursor());
                repaint();
            }
        } else {
            if (overRows) {
                setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
                repaint();
            }
        }
    }

    /**
     *   select rows around pt.y
     */
    private void selectRowsAt(Point pt, FontMetrics fontMetrics)
    {
        rowBelow = null;
        rowAbove = null;
        if (model != null && stateModel != null) {
            // Dividers start below the actions and internal transitions areas, so y begins at
            // their combined height and grows by each row's height.
            double y = computeActionsSize(fontMetrics).getHeight()
                + computeInternalTransitionsSize(fontMetrics).getHeight();
            double width = getSize().getWidth();
            DiagramRow[] rows = model.getRows();
            if (rows != null)   {
                int len = rows.length;
                for (int rowCnt = 0;
                     rowAbove == null && rowBelow == null && rowCnt < len;
                     rowCnt++)  {
                    DiagramRow row = rows[rowCnt];
                    double scale = getScale();
                    double rowHeight = row.getHeight();
                    // A band 10/scale tall, starting 5 units above the row's bottom edge. At scale
                    // 1, with a 30-unit header and rows of 50, the first band spans y 75 to 85, so
                    // a pointer at y 80 selects rows 0 and 1.
                    Rectangle2D rowTop = new Rectangle2D.Double(0, y -
                                                                5. + rowHeight, width /
                                                                scale, 10. /
                                                                scale);
                    if (rowTop.contains(pt))   {
                        // The last row's bottom edge has no row beneath it and selects nothing;
                        // the loop stops at the first match.
                        if (rowCnt < len - 1) {
                            rowAbove = row;
                            rowBelow = rows[rowCnt + 1];
                        }
                    }
                    y += rowHeight;
                }
            }
        }
    }

    /**
     *   clear any selections
     */
    final void clearSelection(MouseEvent evt)
    {
        // Runs when the mouse exits; the cursor is reset and a repaint is done only if a divider
        // was selected.
        if (rowBelow != null || rowAbove != null) {
            rowBelow = null;
            rowAbove = null;
            setCursor(Cursor.getDefaultCursor());
            repaint();
        }
    }

    /**
     *   start drag
     */
    void beginDrag(MouseEvent evt)
    {
        // Other buttons leave dragOrigin unset, so dragRowDivider ignores their drags.
        if (SwingUtilities.isLeftMouseButton(evt)) {
            dragOrigin = evt.getPoint();
        }
    }

    /**
     *   end the drag of the rows and the cursor back to the default cursor
     */
    void endDrag(MouseEvent evt)
    {
        // Clearing the selection removes the blue highlight and makes the next mouse move select
        // from scratch.
        dragOrigin = null;
        if (rowBelow != null || rowAbove != null)  {
            setCursor(Cursor.getDefaultCursor());
            rowBelow = null;
            rowAbove = null;
            repaint();
        }
    }

    /**
     *   track the drag as the user drags
     */
    final void dragRowDivider(MouseEvent evt)
    {
        if (dragOrigin != null) {
            double scale = getScale();
            // dragOrigin is reset to the raw event point at the end of each call, so dividing it
            // here again keeps both points in unscaled units.
            dragOrigin.x /= scale;
            dragOrigin.y /= scale;
            Point dragTo = evt.getPoint();
            dragTo.x /= scale;
            dragTo.y /= scale;
            if (rowBelow != null && rowAbove != null)   {
                double grow = dragTo.getY() - dragOrigin.getY();
                double rowAboveHeight = rowAbove.getHeight();
                // rowBelowHeight first becomes the pair's total height; when the lower row is the
                // last one, its extent is what remains of the figure (computeDeferrableSize)
                // rather than its stored height.
                double rowBelowHeight = rowAboveHeight;
                if (model.indexOf(rowBelow) ==
                    (model.getRowCount() - 1)) {
                    FontMetrics fontMetrics = getFontMetrics(getFont());
                    rowBelowHeight += computeDeferrableSize(fontMetrics);
                } else {
                    rowBelowHeight += rowBelow.getHeight();
                }
                rowAboveHeight += grow;
                // The upper row takes the drag distance, clamped at the minimum, and the lower row
                // gets the rest of the total. Example: rows 50 and 50 (total 100) dragged down 45
                // give 95 and 5; since 5 is below 20, the upper row is cut back to 80 and the
                // lower set to 20, keeping the total at 100.
                if (rowAboveHeight < MIN_ROW_HEIGHT) {
                    rowAboveHeight = MIN_ROW_HEIGHT;
                }
                rowBelowHeight -= rowAboveHeight;
                if (rowBelowHeight < MIN_ROW_HEIGHT)  {
                    rowAboveHeight = (rowBelowHeight + rowAboveHeight) -
                        MIN_ROW_HEIGHT;
                    rowBelowHeight = MIN_ROW_HEIGHT;
                }
                // Heights are truncated to int when stored.
                rowAbove.setHeight((int) rowAboveHeight);
                rowBelow.setHeight((int) rowBelowHeight);
                repaint();
            }
            // The new origin makes the next event's grow relative to this one, so the movement is
            // applied step by step.
            dragOrigin = evt.getPoint();
        }
    }

    /**
     *   computes the deferrable size from the top of the compartment
     */
    private double computeDeferrableSize(FontMetrics fontMetrics)
    {
        double deferrableHeight = 0.0;
        if (model != null) {
            // The last row fills whatever is left: unscaled figure height minus the header areas
            // minus every row except the last. Example: height 200 at scale 1, a 30-unit header
            // and rows 50, 50, 50 give 200 - 30 - 100 = 70. Without a model the result is 0.
            double height = getSize().getHeight() / getScale() -
                computeActionsSize(fontMetrics).getHeight()
                - computeInternalTransitionsSize(fontMetrics).getHeight();
            DiagramRow rows[] = model.getRows();
            if (rows != null)   {
                int len = rows.length;
                for (int rowCnt = 0; rowCnt < len - 1; rowCnt++) {
                    height -= rows[rowCnt].getHeight();
                }
            }
            deferrableHeight = height;  //return last height
        }
        return deferrableHeight;
    }

    /**
     * adds the mouse listeners, updates the view and makes sure a row
     * model has at least three rows
     * @param newview new view.
     */
    @Override
    public void setView(DiagramNode newview)
    {
        // The listeners are added only on the first setView call, so repeated calls do not
        // stack duplicate handlers.
        if (pressReleaseListener == null) {
            pressReleaseListener = new PressReleaseListener(this);
            addMouseListener(pressReleaseListener);
        }
        if (dragMotionListener == null) {
            dragMotionListener = new DragMotionListener(this);
            addMouseMotionListener(dragMotionListener);
        }
        super.setView(newview);
        if (newview instanceof DiagramRowModel) {
            model = (DiagramRowModel) newview;
            DiagramRow[] rows = model.getRows();
            int len = 0;
            if (rows != null) {
                len = rows.length;
            }
            // Pads the model to three rows of height 50 each; a model with one row gets two more,
            // and one with three or more gets none.
            for (int rowCnt = 0; rowCnt < 3 - len; rowCnt++) {
                DiagramRow row = new DiagramRow();
                row.setHeight(50);
                model.addRow(row);
            }
        }
    }

    /**
     * Paints the figure and then the row dividers on top of it.
     * @param g Graphics
     */
    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        if (model != null) {
            paintRows((Graphics2D) g, getFontMetrics(getFont()));
        }
    }

    /**
     *   paint the rows
     */
    private void paintRows(Graphics2D g, FontMetrics fontMetrics)
    {
        if (stateModel != null) {
            double y = computeActionsSize(fontMetrics).getHeight()
                + computeInternalTransitionsSize(fontMetrics).getHeight();
            DiagramRow rows[] = model.getRows();
            if (rows != null)   {
                Stroke oldStroke = g.getStroke();
                double width = getSize().getWidth() - 1;
                double scale = getScale();
                // The solid line marks the top of the row area and is skipped when the header
                // areas have no height.
                if (y > 0) {  //paint a solid top line
                    g.setStroke(solidStroke);
                    g.draw(new Line2D.Double(0, y * scale, width - 1,
                                             y * scale));
                }
                int len = rows.length;
                // One dashed line per boundary between consecutive rows, drawn at the bottom of
                // row rowCnt - 1; the line above rowBelow, which is the selected divider, is blue.
                for (int rowCnt = 1; rowCnt < len; rowCnt++)    {
                    if (rows[rowCnt] == rowBelow) {
                        g.setPaint(Color.blue);
                    } else {
                        g.setPaint(getForeground());
                    }
                    g.setStroke(rowDivStroke);
                    y += rows[rowCnt - 1].getHeight();
                    g.draw(new Line2D.Double(0, y * scale, width - 1,
                                             y * scale));
                }
                // Only the stroke is restored; the paint set in the loop stays on g.
                g.setStroke(oldStroke);
            }
        }
    }

    /**
     *  overrides so it detects valid row divider selection
     */
    @Override
    public boolean contains(int x, int y)
    {
        boolean overRow = false;
        // While a divider is selected, the point is always reported as inside, so a drag keeps
        // receiving events. Otherwise the point is probed with selectRowsAt and the previous
        // selection is put back, so hit-testing leaves rowAbove and rowBelow as they were.
        if (rowBelow != null && rowAbove != null)   {
            overRow = true;
        } else {
            double scale = getScale();
            x /= scale;
            y /= scale;
            DiagramRow tempBelow = rowBelow;
            DiagramRow tempAbove = rowAbove;
            selectRowsAt(new Point(x, y),
                         getFontMetrics(getFont()));
            overRow = (rowBelow != null || rowAbove != null);
            rowBelow = tempBelow;
            rowAbove = tempAbove;
            //restore the selection
        }
        return overRow;
    }

    /**
     *  repaint when a region is added or removed, otherwise pass on
     *  to the base class
     * @param evname String propagated to the compartments
     */
    @Override
    protected void handleCompartmentVisibility(String evname)
    {
        // Region additions and removals only trigger a repaint; every other event name goes to the
        // base class.
        if ("regionAdded".equals(evname) || "regionRemoved".equals(evname)) {
            repaint();
        } else {
            super.handleCompartmentVisibility(evname);
        }
    }

    /**
     * get rectangle of a row
     * @param rowno row number to get bounds of
     * @return rectangle used to represent bounds of <code>rowno</code>
     */
    public Rectangle2D getRowBounds(int rowno)
    {
        Rectangle2D.Double rowbnds = null;
        try {
            // x stays 0, so adding it to accumheight changes nothing; the width is the component
            // width as it is, while y and the height are scaled below.
            double x = 0.0, y = 0.0, w = getSize().getWidth();
            DiagramRow row = model.getRow(rowno);
            int rno = model.indexOf(row);
            FontMetrics fonts = getFontMetrics(getFont());
            double accumheight = computeActionsSize(fonts).getHeight()
                + computeInternalTransitionsSize(fonts).getHeight()
                + x;
            // The row's top is the header height plus the heights of all rows before it. Example:
            // row 1, with a 30-unit header and row 0 at 50, starts at 80 * scale.
            for (int r = 0; r <= rno - 1; r++) {
                accumheight += model.getRow(r).getHeight();
            }
            double ebheight;
            // getInternalCompartmentHeight returns the row count, so this branch picks the last
            // row, whose height is what computeDeferrableSize leaves over.
            if (rno == getInternalCompartmentHeight() - 1) {
                ebheight = computeDeferrableSize(fonts);
            }
            else {
                ebheight = row.getHeight();
            }
            double scale = getScale();
            y = accumheight * scale;
            ebheight *= scale;    //use this for bounds
            rowbnds = new Rectangle2D.Double(x, y, w, ebheight);
        } catch (Throwable t) {
            Logger.log(t);
        }
        return rowbnds;
    }

    /**
     * getInternalCompartmentHeight
     * Internal Compartment is the body of the state model
     * @return number of rows in the internal compartment, 0 without a model
     */
    public int getInternalCompartmentHeight()
    {
        int rh = 0;
        if (model != null) {
            // Despite the method's name, this is a count of rows, not a height.
            rh = model.getRowCount();

        }
        return rh;
    }

}
