/*
 * Paints a diagram column row and measures its preferred size from one shared instance. paintCells
 * resolves colors and fills the row, then draws an optional primary-key icon and the truncated
 * name through drawText. It then adds the selection border, the row divider and the foreign-key
 * frame. The frame area computed in paintCells is kept in a field and read afterwards by
 * drawSelectionBorder and paintCellsAlt, so those steps depend on paintCells having run first for
 * the same row. getPreferredSpan adds offsets, icon slot and text width, and calls measureLayout,
 * which builds or reuses a GroupRenderer cached on the first component of the set.
 */
package app.diagram.erd;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import app.colors.ElementStyleResolver;
import v.erdview.ViewColumnComponent;
import v.erdview.VirtualComponent;
import v.erdview.VirtualComponentItem;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.grid2.ColumnListPanel;
import app.report.export.ModelElementSource;
import app.diagram.ElementSource;
import app.items.ItemModel;
import app.diagram.LinkParser;
import app.util.Logger;
import app.split.PaintPair;
import app.split.TextUtils;

/** Renderer that draws a row as a unit.
 *  This is a singleton.
 */
public class RowRenderer implements MultiCellRenderer {


    /**
     * The one shared renderer; its clip bounds and last-font fields are therefore shared by every
     * row it paints.
     */
    private static RowRenderer instance = new RowRenderer();

    public static RowRenderer getInstance() {
        return instance;
    }

    private RowRenderer() {};

    private Font lastFont= null;
    /**
     * Frame area of the row painted last. paintCells sets it, paintCellsAlt clears it after
     * drawing the frame, and it is null before any paint.
     */
    private Rectangle2D clipBounds;


    protected void setClipBounds(Rectangle2D bounds) {
        clipBounds = bounds;
    }

    protected Rectangle2D getClipBounds() {
        return clipBounds;
    }


    /**
     * Places the component at index row of an otherwise null array of length rows, so paintCells
     * handles it like one row of a full set; row must lie within 0 to rows - 1.
     */
    public void paintCell(Graphics gc, VirtualComponent window, double zoom,
                          int row, int rows) {
        VirtualComponent[] list = new VirtualComponent[rows];
        list[row] = window;
        paintCells(gc, list, zoom, row, rows);
    }

    /**
     * Same wrapping as paintCell, but routed through paintCellsAlt so the cell frame is drawn as
     * well.
     */
    public void paintCellAlt(Graphics gc, VirtualComponent window, double zoom,
                          int row, int rows) {
        VirtualComponent[] list = new VirtualComponent[rows];
        list[row] = window;
        paintCellsAlt(gc, list, zoom, row, rows);
    }

    public void paintCells(Graphics gc, VirtualComponent[] windows, double zoom,
                           int selRow, int rows) {
        // The entry at selRow must be a ViewColumnComponent; any other type fails the cast.
        VirtualComponent component = windows[selRow];
        ViewColumnComponent dbWindow = (ViewColumnComponent) component;

        // Collect the diagram's link names when link highlighting applies.
        ElementSource linkNames = null;
        ColumnListPanel filter = dbWindow.getColorSource();
        // The column must have a color source panel; its suspended state, together with the model
        // node, decides whether link names are gathered at all.
        if (LinkParser.shouldHighlight(filter.isSuspended(),
                                          dbWindow.getModelContext()) == true) {
            DiagramNode node = dbWindow.getModelContext();
            if (node != null) {
                Diagram2 diagram = node.getDiagram();
                if (diagram != null) {
                    // Link names are collected only when highlighting is on and the node has a
                    // diagram; an empty list leaves linkNames null, so text is drawn plainly.
                    // The names of the diagram's model are the link names.
                    linkNames = new ModelElementSource(diagram.getModelRepository());
                }
            }
        }

        // Resolves background and foreground colors from the model node and model; either may be
        // null, and each null changes the branch taken below.
        ElementStyleResolver resolver =
            new ElementStyleResolver(dbWindow.getModelContext(),
                                     dbWindow.getModel());
        Color bkg = resolver.getBackgroundColor();
        Color fg = resolver.getForegroundColor();

        // Row rectangle in unzoomed units, inset one pixel on each side. For example, a component
        // 200 wide at zoom 2 gives x 1 and width 100 - 2 = 98, with the row height as its height.
        Rectangle2D rect =
            new Rectangle2D.Double(1, 0,
                                   (int)
                                   (dbWindow.getWidth()/ zoom) - 2,
                                   dbWindow.getRowHeight());

        // Frame area, one pixel below the row's top edge.
        setClipBounds(new Rectangle2D.Double(rect.getX(), rect.getY() + 1,
                                             rect.getWidth(),
                                             rect.getHeight() - 1));

        Paint bkgPaint;
        if (dbWindow.isSelected()) {
            // A selected row takes its paints from the panel's handler when one exists: the
            // primary paint fills the row and the secondary paint later draws the text. Without a
            // pair, the inverted color fills the row and the selection color draws the text.
            PaintPair tempPair = dbWindow.getColorSource().getHandler().getPaints();

            if (tempPair != null) {
                bkgPaint = tempPair.getSecondaryPaint();
                ((Graphics2D)gc).setPaint(tempPair.getPrimaryPaint());
            } else {
                bkgPaint = dbWindow.getSelectionColor();
                gc.setColor(dbWindow.getInvertedColor());
            }
            gc.fillRect((int) rect.getX(), (int) rect.getY(),
                        (int) rect.getWidth(), (int) rect.getHeight());
        } else {
            // When not selected, the fill uses the resolved background color and the text uses the
            // foreground color; with no foreground color, the text falls back to the component's
            // text color.
            if (bkg != null) {
                gc.setColor(bkg);
                gc.fillRect((int) rect.getX(), (int) rect.getY(),
                            (int) rect.getWidth(), (int) rect.getHeight());
            }
            if (fg != null)  {
                bkgPaint = fg;
            } else {
                bkgPaint = dbWindow.getTextColor();
            }
        }

        // Draw components

        Font font = deriveCellFont(dbWindow);
        // Metrics come from the derived font, so truncation and the baseline match the non-bold
        // font actually set on the graphics.
        FontMetrics fontMetrics = dbWindow.getFontMetrics(font);

        gc.setFont(font);
        ((Graphics2D)gc).setPaint(bkgPaint);

        // top is added once to the x position and subtracted twice from the available text width.
        // padding is added to the x position and grows by the icon slot width for primary keys.
        int top = component.getDisplayWidth();

        int padding = component.getDisplayHeight();

        // Vertical offset of the primary key icon.
        int iconOffset = -1;

        if (dbWindow.isPrimaryKey()) {

            ImageIcon icon = dbWindow.getColumnIcon();
            int iw = icon.getIconWidth();

            // Icon offset example: line height 16, descent 4 and icon height 10 give 16 - 4 - 10 =
            // 2, putting the icon's bottom on the text baseline. With icon height 13 that test
            // fails and the offset is 16 - 13 = 3. An icon at least as tall as the line sits at 0.
            int iconHeight = dbWindow.getIconWidth3();
            int lh = fontMetrics.getHeight();
            if (lh > iconHeight) {
                int descent = fontMetrics.getDescent();
                if (lh - descent > iconHeight) {
                    iconOffset = lh - descent - iconHeight;
                } else {
                    iconOffset = lh - iconHeight;
                }
            } else {
                iconOffset = 0;
            }
            // The icon sits at the computed offset; the icon slot width then pushes the text
            // right.
            gc.drawImage(icon.getImage(), top + padding , iconOffset, null);
            padding += dbWindow.getIconSlotWidth();
        }

        // The name is cut to the component width minus the left offset and both insets, with the
        // zoom passed through; a null result skips text drawing.
        String cellText =
            TextUtils.truncate(component.getDisplayName(),
                               fontMetrics,
                               component.getWidth() - padding - top * 2, zoom);

        // Draw the text

        if (cellText != null) {
            // x is the combined offset after any icon, and y is the baseline, line height minus
            // descent, the same baseline the icon offset aligns to.
            drawText(dbWindow, gc, linkNames, cellText,
                     padding + top,
                     fontMetrics.getHeight() - fontMetrics.getDescent(),
                     dbWindow.getItemModelItems(),
                              dbWindow.getFirstItem());
        }

        // Draw selection outline

        if ((component.isSelected()) &&
            (fg != null || bkg != null)) {
            // The border appears only for selected rows with at least one resolved style color;
            // other selected rows show only the fill drawn above.
            drawSelectionBorder(gc, windows, selRow);
        }

        // Skip the divider on the first row and next to relationship
        // columns.
        boolean skipBorder = dbWindow.isForeignKey();
        if (selRow > 0 && skipBorder == false) {
            // An earlier entry left null by paintCell counts as a row that is not a foreign key.
            if (windows[selRow-1] == null
                || ((ViewColumnComponent)windows[selRow-1]).isForeignKey()
                == false) {
                // The divider is a line along y 0 spanning the unzoomed width, drawn only when the
                // component has a background color.
                Color barColor = dbWindow.getBackgroundColor();
                if (barColor != null) {
                    gc.setColor(barColor);
                    float inset = (float) (0/zoom);
                    ((Graphics2D)gc).draw(new Line2D.Float(inset,
                                                          0, (float)(component.getWidth()/zoom)-
                                                          inset, 0));
                }
            }
        }

        // Draw relationship column borders
        if (skipBorder) {
            ((Graphics2D)gc).setStroke(new BasicStroke(2));
            // Foreign-key rows get a two-pixel stroked rectangle over the full row instead of a
            // divider.
            gc.drawRect(1, 0, (int)(component.getWidth()/zoom) - 2,
                        component.getRowHeight());
        }
    }

    private void drawText(ViewColumnComponent dbWindow,
                      Graphics gc, ElementSource linkNames, String cellText, int x,
                          int y, List<VirtualComponentItem> items,
                          VirtualComponentItem item) {
        // Hands the text, position and item list to ItemModel, plus the first item as a
        // one-element list or null when absent. A CellTextTask carrying the same text, position
        // and link names is passed as the paint callback.
        ItemModel.paintText((Graphics2D) gc, cellText, x, y, 1,
                     (List) items,
                     item == null ? null : (List) java.util.Collections.singletonList(item),
                     new CellTextTask(this, linkNames, cellText, dbWindow,
                                      gc, x, y));
    }

    public void paintCellsAlt(Graphics gc, VirtualComponent[] components,
                              double zoom, int row, int rows) {

        // paintCells must run first because it stores the frame area that drawCellFrame reads.
        // Clearing the area afterwards keeps a later call from reusing this row's bounds.
        paintCells(gc, components, zoom, row, rows);

        Rectangle2D clipRectangle = getClipBounds();
        if (clipRectangle != null) {
            drawCellFrame(gc, components, row, clipRectangle);
            setClipBounds(null);
        }
    }

    /** Paints the colored selection frame inside the stored frame area. */
    protected void drawSelectionBorder(Graphics gc,
                                       VirtualComponent[] components,
                                       int selectedComponent) {
        VirtualComponent item = components[selectedComponent];

        // Without frame bounds from a preceding paintCells call, nothing is drawn.
        Rectangle2D clipRectangle = getClipBounds();
        if (clipRectangle == null) {
            return;
        }

        ElementStyleResolver styleResolver =
            new ElementStyleResolver (item.getModelContext(),
                                      item.getModel());
        Color bkg = styleResolver.getBackgroundColor();
        Color fg = styleResolver.getForegroundColor();

        if (((ViewColumnComponent) item).isSelected() &&
            (bkg != null || fg != null)) {
            // The missing color of the pair is replaced by the selection color, so both colors are
            // set before drawing.
            if (bkg == null) {
                bkg = item.getSelectionColor();
            } else if (fg == null) {
                fg = item.getSelectionColor();
            }

            int borderSize = 2;
            // Example with a 98 by 19 frame at (1, 1): the top and bottom strips in fg span the
            // full width at y 1 and y 18. The left strip in bkg covers the 15 pixels from y 3
            // between them, and the right strip in fg covers the full height at x 97.
            Rectangle rect = clipRectangle.getBounds();
            gc.setColor(fg);
            gc.fillRect(rect.x, rect.y,
                        rect.width, borderSize); // top
            gc.fillRect(rect.x, rect.y + rect.height - borderSize,
                        rect.width, borderSize); // bottom
            gc.setColor(bkg);
            gc.fillRect(rect.x, rect.y + borderSize,
                        borderSize, rect.height - borderSize - borderSize);
            gc.setColor(fg);
            gc.fillRect(rect.x + rect.width - borderSize, rect.y,
                        borderSize, rect.height); // right
        }
    }

    /** Paints a frame in the selection background color unless the
     *  component is selected. */
    protected void drawCellFrame(Graphics gc, VirtualComponent[] components,
                                 int selectedComponent, Rectangle2D rect) {
        VirtualComponent item = components[selectedComponent];
        if (((ViewColumnComponent) item).isSelected()) {
            return;
        }

        // All four strips use the selection color, and the left and right strips span the full
        // height, overlapping the corners.
        int borderSize = 2;

        gc.setColor(item.getSelectionColor());
        Rectangle r = rect.getBounds();
        gc.fillRect(r.x, r.y, r.width, borderSize); // top
        gc.fillRect(r.x,r.y + r.height - borderSize,
                    r.width, borderSize); // bottom
        gc.fillRect(r.x, r.y, borderSize, r.height); // left
        gc.fillRect(r.x + r.width - borderSize, r.y,
                    borderSize, r.height); // right
    }

    /** @return Renderer supplying layout rules for drawing all
     *  components. */
    private GroupRenderer measureLayout(VirtualComponent[] components,
                                        ViewColumnComponent stopComponent) {
        // First pass returns the GroupRenderer already cached on any column that comes before
        // stopComponent. The scan stops at stopComponent, so when that is the first entry the
        // lookup finds nothing and a new renderer is built.
        for (VirtualComponent item : components) {
            if (item == stopComponent) {
                break;
            }
            if (item instanceof ViewColumnComponent) {
                ViewColumnComponent column = (ViewColumnComponent) item;
                if (column.getGroupRenderer() != null) {
                    return column.getGroupRenderer();
                }
            }
        }

        int workingWidth = 0;
        GroupRenderer result = new GroupRenderer();
        result.ellipsis = false;
        result.splitLines = false;
        result.alignRight = false;
        result.maxWidth = Integer.MIN_VALUE;
        RowRenderer renderer;
        for (VirtualComponent component : components) {
            if (component != null) {
                if (component instanceof ViewColumnComponent) {
                    ViewColumnComponent ic = (ViewColumnComponent) component;
                    renderer = this;
                    // Each column is measured with the font derivation of the RowRenderer it
                    // reports, or with this renderer when it reports another kind.
                    CellRenderer cr = ic.getRenderer(true);
                    if (cr instanceof RowRenderer) {
                        renderer = (RowRenderer)cr;
                    }
                    FontMetrics metrics = null;

                    try {
                        // Metrics come from the panel's graphics when available, which is disposed
                        // right after use; any exception is logged and the component's own metrics
                        // are used instead.
                        Graphics g = ic.getColorSource().getGraphics();
                        if (g != null) {
                            Font f = renderer.deriveCellFont(ic);
                            metrics = g.getFontMetrics(f);
                            g.dispose();
                        }
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                    if (metrics == null) {
                        metrics = ic.getFontMetrics(renderer.deriveCellFont(ic));
                    }
                    // A column needs twice its display width plus the width of its display name;
                    // for example, 3 and 50 give 56. The requested width is the largest such
                    // value, and 0 when no column is present.
                    workingWidth =
                        Math.max(workingWidth,
                                 + ic.getDisplayWidth()
                                 + ic.getDisplayWidth()
                                 + SwingUtilities.computeStringWidth(metrics,
                                                                     ic.getDisplayName()));
                }
            }
        }


        result.requestedWidth = workingWidth;
        // The result is cached only on the first component, which is where the first pass finds it
        // for later rows of the same set.
        if (components[0] instanceof ViewColumnComponent) {
            ((ViewColumnComponent)components[0]).setGroupRenderer(result);
        }
        return result;
    }


    public Dimension getPreferredSize(VirtualComponent me) {
        // A lone component is measured as a one-element set at row 0, so measureLayout builds a
        // new GroupRenderer and caches it on that component each time.
        return getPreferredSpan(new VirtualComponent[] {me}, 0, 1);
    }

    public Dimension getPreferredSpan(VirtualComponent[] components, int row,
                                      int rows) {

        // components[row] must be a ViewColumnComponent with a color source panel.
        ViewColumnComponent dbWindow = (ViewColumnComponent)components[row];

        Font font = deriveCellFont(dbWindow);
        FontMetrics metrics = null;
        Graphics g = dbWindow.getColorSource().getGraphics();
        if (g != null) {
            metrics = g.getFontMetrics(font);
            g.dispose();
        }
        if (metrics == null) {
            metrics = dbWindow.getFontMetrics(font);
        }
        // Width example: display height 4, display width 3 and a 50-pixel name give 4 + 2 * 3 + 50
        // = 60 for a plain column. A primary key adds the icon slot width and 5 more.
        int left = dbWindow.getDisplayHeight();
        int padding = dbWindow.getDisplayWidth();

        boolean isPrimaryKey = dbWindow.isPrimaryKey();

        if (isPrimaryKey) {
            left += dbWindow.getIconSlotWidth();
        }

        int dim = 0;

        // With dim at 0, the group renderer's padding adds nothing to the width.
        GroupRenderer groupRenderer = measureLayout(components, dbWindow);

        left += 2* padding + (groupRenderer.padding * dim);

        int strW = left
            + metrics.stringWidth(dbWindow.getDisplayName());

        if (isPrimaryKey) {
            strW += 5;
        }

        return new Dimension(strW, dbWindow.getRowHeight());
    }

    /** Returns the cell font without bold; a bold italic font becomes
     *  italic.
     * @return The adjusted cell font. */
    private Font deriveCellFont(ViewColumnComponent dbWindow) {
        // Non-bold fonts are returned unchanged; lastFont only records the most recent font read.
        Font result = dbWindow.getFont();
        if (result != lastFont) {
            lastFont = result;
        }
        if (result.isBold()) {
            if (result.isItalic()) {
                result = result.deriveFont(Font.ITALIC);
            } else {
                result = result.deriveFont(Font.PLAIN);
            }
        }
        return result;
    }

}
