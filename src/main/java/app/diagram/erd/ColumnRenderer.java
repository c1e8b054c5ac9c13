/*
 * Paints and measures one column row of a table box in an ER diagram through one shared renderer
 * instance. paintCells fills the row with its selection or style colour, picks a font from the key
 * flags, draws a key icon or key prefix, then the column text, then the nullable, unique and index
 * icons, and last the selection frames and filter markings. Widths that must line up across rows
 * come from computeLayout, which scans every cell of the table and hands its result to the first
 * cell. getPreferredSpan reuses the same layout and formulas, so measured size follows painted
 * layout. paintCells stores the row bounds and cached fonts in instance fields, which
 * paintColorFrame and paintCellsAlt read later, so they must run after paintCells and not be
 * interleaved with painting another row.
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
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import app.base.ModelFacade;
import app.classdiagram.StereotypeFormatter;
import app.colors.ElementStyleResolver;
import app.config2.AppConfig;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.items.ItemModel;
import app.diagram.LinkParser;
import app.link.ConstraintLink;
import app.links.DependencyLink;
import app.model.AttributeElement;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.util.Logger;
import app.altalix.IconLoader;
import app.split.PaintPair;
import app.split.TextUtils;
import app.diagram.ElementSource;
import app.report.export.ModelElementSource;

/**
 * Paints table columns in ER diagrams
 */
public class ColumnRenderer implements MultiCellRenderer
{
    /**
     * The single instance. The bounds field and the font cache belong to it, so every caller
     * shares that state.
     */
    private static ColumnRenderer instance = new ColumnRenderer();

    /**
     * The constructor is private, so this is the only way to obtain a renderer of this class.
     */
    public static ColumnRenderer getInstance()
    {
        return instance;
    }

    private ColumnRenderer()
    {
    }

    /**
     * The last base font seen by styledFont. The bold, italic and bold-italic fonts below are
     * derived from it and are dropped when a cell brings a different Font object.
     */
    private Font baseFont = null;
    private Font boldFont, italicFont, boldItalicFont;

    // Bounds of the last cell drawn
    private Rectangle2D bounds;

    /**
     * Set by paintCells to the row rectangle minus its top pixel. paintCellsAlt resets it to null
     * after drawing the frame.
     */
    protected void setBounds(Rectangle2D rect)
    {
        this.bounds = rect;
    }

    protected Rectangle2D getBounds()
    {
        return this.bounds;
    }


     // Calls paintCells
    public void paintCell(Graphics g, v.erdview.VirtualComponent cell, double scaleFactor,
                          int index, int numCells)
    {
        // Only slot index is filled and every other slot stays null. Routines that scan the array,
        // such as maxPrefixWidth and computeLayout, skip null slots, so widths are then aligned
        // against this cell alone.
        v.erdview.VirtualComponent[] cells = new v.erdview.VirtualComponent[ numCells ];
        cells[index] = cell;
        paintCells(g, cells, scaleFactor, index, numCells);
    }


     // Calls paintCellsAlt
    public void paintCellAlt(Graphics g, v.erdview.VirtualComponent cell, double scaleFactor,
                             int index, int numCells)
    {
        // Same single-cell array as paintCell, so frame and width alignment consider only this
        // row.
        v.erdview.VirtualComponent[] cells = new v.erdview.VirtualComponent[ numCells ];
        cells[index] = cell;
        paintCellsAlt(g, cells, scaleFactor, index, numCells);
    }


    /**
     * Only cells[index] is painted. The rest of the array supplies the sibling rows whose widths
     * set where the shared columns and icons start.
     */
    public void paintCells(Graphics g, v.erdview.VirtualComponent[] cells, double scaleFactor,
                           int index, int numCells)
    {
        v.erdview.VirtualComponent cell = cells[index];
        // The cast requires the cell to be a DbColumnComponent, otherwise a ClassCastException is
        // thrown.
        v.erdview.DbColumnComponent column = (v.erdview.DbColumnComponent)cell;


        // Link rules for the text, if enabled
        ElementSource cex = null;
        // Link highlighting runs only when LinkParser.shouldHighlight accepts the colour source's
        // suspended flag and the model context. Otherwise cex stays null and TextRunPainter draws
        // plain strings.
        if ( LinkParser.shouldHighlight(column.getColorSource().isSuspended(),cell.getModelContext()) )
        {
            DiagramNode i = cell.getModelContext();
            if ( i != null )
            {
                Diagram2 p = i.getDiagram();
                if ( p != null )
                {
                    // The names of the diagram's model are the link rules.
                    cex = new ModelElementSource(p.getModelRepository());
                }

            }
        }


        // Either colour may be null, meaning the element has no style override. The null checks
        // below depend on this.
        ElementStyleResolver classStyle = new ElementStyleResolver(cell.getModelContext(),cell.getModel());

        Color backgroundColor = classStyle.getBackgroundColor();
        Color fontColor       = classStyle.getForegroundColor();

        Paint foreground = null;
        // When true, the key prefix text is drawn and the row uses the columnar layout: name,
        // qualified name, then nullable label. When false, only the display name is drawn, as one
        // run.
        boolean hiddenKey = column.isHiddenFlag();

        // The rectangle is inset by one pixel on each side, and the scaled cell width is divided
        // by scaleFactor to get drawing units. For example, width 200 at scale 2.0 gives x 1 and
        // width 98. The same rectangle, minus its top pixel, is stored for the frame routines.
        Rectangle2D bounds = new Rectangle2D.Double(1, 0,
                                                    (int)(cell.getWidth() / scaleFactor) - 2,
                                                    cell.getRowHeight());

        // Record the bounds for the frame, without the top pixel
        setBounds(new Rectangle2D.Double(bounds.getX(), bounds.getY() + 1,
                                         bounds.getWidth(), bounds.getHeight() - 1));


        // A selected row prefers the colour source handler's paint pair: primary fills the row,
        // secondary draws the text. Without a pair it fills with the inverted colour and draws
        // text in the selection colour.
        if (cell.isSelected())
        {

            PaintPair pp = column.getColorSource().getHandler().getPaints();
            if ( pp != null )
            {
                foreground = pp.getSecondaryPaint();
                ((Graphics2D) g).setPaint(pp.getPrimaryPaint());
            }
            else

            {
                foreground = cell.getSelectionColor();
                g.setColor(cell.getInvertedColor());

            }

            g.fillRect((int)bounds.getX(), (int)bounds.getY(),
                       (int)bounds.getWidth(), (int)bounds.getHeight());
        }
        else
        {
            // An unselected row is filled only when the style has a background. Text uses the
            // style foreground, or else the cell's text colour.
            if ( backgroundColor != null)
            {
                g.setColor(backgroundColor);
                g.fillRect((int)bounds.getX(), (int)bounds.getY(),
                           (int)bounds.getWidth(), (int)bounds.getHeight());
            }

            if ( fontColor != null)
                foreground = fontColor;
            else
                foreground = cell.getTextColor();

        }



        // The metrics come from the same styled font that is set on g, so truncation widths match
        // the drawn glyphs.
        Font f = styledFont(cell);
        FontMetrics fm = cell.getFontMetrics(f);

        g.setFont(f);
        ((Graphics2D)g).setPaint(foreground);

        // Text starts at keyEndX + xGap. keyEndX begins at the display height and then grows by
        // the key icon slot or the widest key prefix.
        int xGap = cell.getDisplayWidth();
        int yGap = cell.getDisplayHeight();
        int keyEndX = yGap;

        // Derived rows get the key icon and advance by the fixed icon slot width, not by the
        // icon's own width. Otherwise, hidden-key rows draw the formatted key prefix and advance
        // by the widest prefix over all cells, so names line up.
        if (column.isDerivedKind())
        {
            ImageIcon i = column.getKeyIcon();
            int charWidth = i.getIconWidth();
            // The icon's y offset depends on the font height h, descent d and prefixWidth p. When
            // h > p it is h - d - p if that is positive, else h - p; otherwise it is 0. For
            // example, h 16, d 4, p 10 gives 2; p 14 also gives 2 through the second case; p 16
            // gives 0.
            int prefixWidth = column.getIconWidth2();

            // Gap between the text height and the icon height; the icon is drawn at that offset
            int icongap = (fm.getHeight() > prefixWidth) ?
                            ((((fm.getHeight() - fm.getDescent()) - prefixWidth) > 0) ? (fm.getHeight() - fm.getDescent()) - prefixWidth : fm.getHeight() - prefixWidth) : 0;
            // The key icon sits at the computed offset, aligned with the text.
            g.drawImage(i.getImage(), keyEndX + xGap, icongap, null);
            keyEndX = keyEndX + column.getIconSlotWidth();
        }
        else
        if ( hiddenKey )
        {

            // Print the key prefix
            drawTextLine(g, ModelFacade.getInstance().
                      getAttributeFacade().
                      formatType(cell.getModel(), column.getColumnKind(), true, true),
                      keyEndX + xGap, fm, cell, scaleFactor, cex);


            // Move past the widest prefix
            keyEndX += maxPrefixWidth(cells, column);
        }


        // Whether to append the nullable status

        boolean alignTypeNames = shouldShowType(column);

        // Non-hidden rows draw a single run. The display name gets ", Nullable = ..." appended
        // when shouldShowType holds and nullableLabel returns a label. The run is truncated to the
        // cell width minus keyEndX minus two gaps, for example 200 - 16 - 8 = 176.
        if (!hiddenKey)
        {
        String columnName = null;
            if ( !alignTypeNames )
            {
                columnName = column.getDisplayName();
                columnName = TextUtils.truncate(columnName, fm, cell.getWidth() - keyEndX - xGap * 2, scaleFactor);
            }
            else
            {
                // Show the nullable status if the column supports it
                String nullableStatus = nullableLabel(cell);
                if (nullableStatus != null)
                {
                    columnName = column.getDisplayName() + " , " + nullableStatus;
                    columnName = TextUtils.truncate(columnName, fm, cell.getWidth() - keyEndX - xGap * 2, scaleFactor);
                }
                else
                {
                    columnName = column.getDisplayName();
                    columnName = TextUtils.truncate(columnName, fm, cell.getWidth() - keyEndX - xGap * 2, scaleFactor);
                }
            }

            if (columnName != null)
            {
                // IGNORE-kind entries from the item model become highlighted runs. The first item
                // is passed as the selection only when it is also of IGNORE kind. A null or empty
                // list leaves no highlights.
                List l = cell.getItemModelItems();
                v.erdview.VirtualComponentItem tid = cell.getFirstItem();
                List selIg = new ArrayList();

                if (l != null && !l.isEmpty())
                {
                    for (Iterator li = l.iterator(); li.hasNext(); )
                    {
                        Object lxo = li.next();
                        if (lxo instanceof v.erdview.ColumnEntry)
                        {
                            v.erdview.ColumnEntry lit = (v.erdview.ColumnEntry)lxo;
                            if (v.erdview.EntryKind.IGNORE == lit.getKind())
                                selIg.add(lit);
                        }
                    }
                }

                // Find the selected item
                v.erdview.ColumnEntry selectedItem = null;
                if (tid instanceof v.erdview.ColumnEntry)
                {
                    v.erdview.ColumnEntry i = (v.erdview.ColumnEntry)tid;
                    if (v.erdview.EntryKind.IGNORE == i.getKind())
                        selectedItem = i;
                }

                // The baseline is the font height minus descent. Unlike drawTextLine, no extra
                // pixel is added here.
                drawText(cell, g, cex, columnName, keyEndX + xGap, fm.getHeight() - fm.getDescent(),
                         selIg, selectedItem);

            }
        }
        else
        {


            // Draw the column name and its type
            boolean isIndexed = column.isAutoIncrement();

            // Calculate the column widths
            ColumnLayout cl = computeLayout(cells, column);
            // These widths come from the shared layout, so every hidden-key row places its name,
            // qualified name and nullable columns at the same x positions.
            int maxNameWidth = cl.nameWidth;
            int maxQWidth = cl.qualifiedWidth;
            int maxCharWidth = cl.charWidth;

            // The same formatted name plus stereotype that computeLayout measured, so the name
            // column width fits this text.
            String columnName = describeColumn(cell, column);

            // Same highlight collection as above, but for NAME-kind entries.
            List l = cell.getItemModelItems();
            v.erdview.VirtualComponentItem tid = cell.getFirstItem();
            List selIg = new ArrayList();
            if (l != null && !l.isEmpty())
            {
                for (Iterator li = l.iterator(); li.hasNext(); )
                {
                    Object lxo = li.next();
                    if (lxo instanceof v.erdview.ColumnEntry)
                    {
                        v.erdview.ColumnEntry lit = (v.erdview.ColumnEntry)lxo;
                        if (v.erdview.EntryKind.NAME == lit.getKind())
                            selIg.add(lit);

                    }
                }
            }
            // Find the selected item
            v.erdview.ColumnEntry selectedItem = null;
            if (tid instanceof v.erdview.ColumnEntry)
            {
                v.erdview.ColumnEntry i = (v.erdview.ColumnEntry)tid;
                if (v.erdview.EntryKind.NAME == i.getKind())
                    selectedItem = i;

            }

            // drawTextLine truncates the text against the space right of xOffset and draws it one
            // pixel below drawText's baseline.
            drawTextLine(g, columnName, keyEndX + xGap, fm, cell, scaleFactor, cex, selIg, selectedItem);


            // The qualified-name column appears only for auto-increment rows, matching the
            // computeLayout measurement, which depends on the same flag.
            if (isIndexed)
            {
                // Display the qualified name
                String qName = ModelFacade.getInstance().
                               getAttributeFacade().
                               formatName(cell.getModel(),
                                column.isNullable(), true);
                // The qualified name starts after the widest name plus one wide-character space.
                // If that start reaches within 5 units of the right edge, only "..." is drawn. For
                // example, keyEndX 16, xGap 4, maxChar 10 and name width 80 give 110; against
                // width 200 at scale 2, 110 >= 95, so the ellipsis is drawn at 100.
                int nameEndX = keyEndX + xGap + maxCharWidth + maxNameWidth;

                // No room to draw this so put in '...'
                if (nameEndX >= (cell.getWidth() / scaleFactor) - 5)
                    drawTextLine(g, "...", keyEndX + xGap + maxNameWidth, fm, cell, scaleFactor, cex);
                else
                {
                    // TYPE-kind entries are highlighted, skipping the first item itself because it
                    // is passed separately as the selection.
                    List vs = new ArrayList();
                    if (l != null && !l.isEmpty())
                    {
                        for (Iterator li = l.iterator(); li.hasNext(); )
                        {
                            Object lxo = li.next();
                            if (lxo == tid)
                                continue;

                            if (lxo instanceof v.erdview.ColumnEntry)
                            {
                                v.erdview.ColumnEntry lit = (v.erdview.ColumnEntry)lxo;
                                if (v.erdview.EntryKind.TYPE == lit.getKind())
                                    vs.add(lit);

                            }
                        }
                    }

                            // Find the selected item
                            v.erdview.ColumnEntry sl = null;
                            // The first item counts as selected only when it is of TYPE kind.
                            if (tid instanceof v.erdview.ColumnEntry)
                            {
                                v.erdview.ColumnEntry i = (v.erdview.ColumnEntry)tid;
                                if (v.erdview.EntryKind.TYPE == i.getKind())
                                    sl = i;

                            }
                    drawTextLine(g, qName, nameEndX, fm, cell, scaleFactor, cex, vs, sl);
                }
            }

            // The nullable label forms a further column. It is placed after one spacing character,
            // plus one more when the qualified-name column exists.
            if (alignTypeNames)
            {
                // Check for space and display the nullable status if there's room
                int spacing = maxCharWidth;
                if (isIndexed)
                    spacing += maxCharWidth;

                // For example, keyEndX 16, xGap 4, spacing 20 (indexed), name 80 and qualified 60
                // give 180. If that is too close to the right edge, the ellipsis is drawn one
                // spacing character earlier instead of the label.
                int typeEndX = keyEndX + xGap + spacing + maxNameWidth + maxQWidth;

                // Check whether there's enough room
                if (typeEndX >= (cell.getWidth() / scaleFactor) - 5)
                    drawTextLine(g, "...", keyEndX + xGap + spacing - maxCharWidth + maxNameWidth + maxQWidth, fm, cell, scaleFactor, cex);
                else
                {
                    // Show the nullable status
                    String nullableStatus = nullableLabel(cell);
                    if (nullableStatus != null)
                    {
                        drawTextLine(g, nullableStatus, typeEndX, fm, cell, scaleFactor, cex);
                    }
                }
            }
        }

        // Draw the nullable, unique and index icons
        if (column.isDerivedKind())
        {
            // The layout is reused from an earlier cell when one holds it, and recomputed
            // otherwise. The icons start at the widest row text total plus one wide character,
            // which gives every row the same icon column.
            ColumnLayout cs = computeLayout(cells, column);
            int iconMax = cs.totalWidth;
            int spacer = cs.charWidth;
            int startX = (iconMax + spacer);

            // The cast requires the model of a derived-kind row to be a Column.
            Column columnExt = (Column)cell.getModel();

            // Show if it is nullable
            if (column.isSortable())
            {
                // The icon is drawn only for nullable columns. The x position advances whenever
                // any row in the layout is nullable, so later icons stay aligned across rows.
                if (columnExt.isNullable())
                    g.drawImage(
                            loadIcon("icons/JALTATOR/diagram/erdiagram/NullableColumn.png").getImage(), startX, 0, null);

                if (cs.anyNullable)
                    startX += loadIcon("icons/JALTATOR/diagram/erdiagram/NullableColumn.png").getIconWidth();

            }

            // Indicate any unique constraints
            CellState cellFlags = buildColumnFlags(columnExt);
            // The unique icon marks columns that buildColumnFlags finds unique or covered by a
            // constraint. Space is reserved whenever any row has one.
            if (cellFlags.isSelected())
                g.drawImage(loadIcon("icons/JALTATOR/diagram/erdiagram/UniqueColumn.png").getImage(), startX, 0, null);

            if (cs.anyUnique)
                startX += loadIcon("icons/JALTATOR/diagram/erdiagram/UniqueColumn.png").getIconWidth();

            // Print the constraint names if appropriate
            if (column.isDefaultFlag())
            {
                // Constraint names are drawn after the unique icon only under isDefaultFlag. The
                // space reserved is the widest label over all rows plus 4, and only when any row
                // is unique.
                if (cellFlags.isSelected())
                {
                    String txtn = cellFlags.getLabel();

                    if (txtn != null && txtn.trim().length() > 0)
                    {
                        drawTextLine(g, txtn, startX, fm, cell, scaleFactor, cex);
                    }
                }

                // Extra space between the unique text and the index icon
                if (cs.anyUnique)
                    startX += cs.uniqueWidth + 4;
            }

            // The index icon takes whatever x position remains after the optional nullable and
            // unique slots.
            if (columnExt.isIndexed())
                g.drawImage(loadIcon("icons/JALTATOR/diagram/erdiagram/IndexColumn.png").getImage(), startX, 0, null);


        }

        // Highlight individual columns
        if (cell.isSelected())
        {
            // The styled frame is drawn only when the element has a style colour. It uses the
            // bounds recorded earlier in this same call.
            if (backgroundColor != null || fontColor != null)
                paintColorFrame(g, cells, index);
        }

        // Separate columns that don't match the filter
        boolean isMatchCondition = column.matchesFilter();


        // A separator is drawn on the top edge only when both this row and the row above fail the
        // filter. The previous slot must be non-null, so single-cell arrays from paintCell never
        // draw it.
        if (index > 0 && !isMatchCondition && cells[index - 1] != null && !((v.erdview.DbColumnComponent)cells[index - 1]).matchesFilter())
        {
            Color c = column.getBackgroundColor();
            if (c != null)
            {
                // Paint a line between unmatched columns
                g.setColor(c);
                float offset = (float)(0.0 / scaleFactor);
                // The line spans the full unscaled row width at y 0, in the column's background
                // colour.
                Line2D border = new Line2D.Float(offset, 0, (float)(cell.getWidth() / scaleFactor) - offset, 0);
                Graphics2D g2 = (Graphics2D)g;
                g2.draw(border);
            }
        }

        // Paint matched columns
        if (isMatchCondition)
        {
            // Matching rows are outlined with a 2-pixel stroke around the full row height. The
            // stroke stays set on g after this method returns.
            Graphics2D g2 = (Graphics2D)g;
            g2.setStroke(new BasicStroke(2f));

            g.drawRect(1, 0, (int)(cell.getWidth() / scaleFactor) - 2, cell.getRowHeight());

        }
    } // paintCells()


    // Draw the text, rendering any links
    private void drawText(v.erdview.VirtualComponent cell, Graphics g, ElementSource cex, String txtn,
                          int x, int y, List<v.erdview.ColumnEntry> v, v.erdview.ColumnEntry selectedItem)
    {
        // Text drawing goes through ItemModel.paintText at scale 1.0, with the highlight entries
        // and the selection wrapped as a singleton list or null. The string itself is drawn by the
        // TextRunPainter callback, which handles link runs.
        ItemModel.paintText((Graphics2D) g, txtn, x, y, 1.0, (List) v, selectedItem == null ? null : (List) java.util.Collections.singletonList(selectedItem),
                new TextRunPainter(this, cex, txtn, cell, g, x, y));
    }

    /**
     * Used by both painting and computeLayout, so the measured name width matches the drawn text.
     * For collapsible columns the stereotype label is appended after a single space when one
     * exists.
     */
    public static String describeColumn(v.erdview.VirtualComponent cell, v.erdview.DbColumnComponent column)
    {
        String columnName = ModelFacade.getInstance().
                            getAttributeFacade().
                            formatName(cell.getModel(), (short) -1, false, false, true);

        if (column.isCollapsible())
        {
            String sName = StereotypeFormatter.buildStereotypeLabel(cell.getModel());
            if (sName != null)
                columnName = new StringBuffer(columnName).append(' ').append(sName).toString();
        }

        return columnName;
    }


    // Get the columns and indicate whether the column has an unique constraint


    private CellState buildColumnFlags(Column columnExt)
    {
        // Uniqueness starts from the column's own flag. The method then follows each
        // DependencyLink with role "columns" whose target is an AttributeElement, and each
        // ConstraintLink with role "constraints" referencing that target. Every such constraint
        // link marks the column unique and adds the target's nickname to the label.
        CellState cellFlags = new CellState(this);
        boolean belongsToUniqueConstraint = columnExt.isUnique();

        Iterator itc = columnExt.referencedByIterator();
        StringBuilder unIg = null;
        if (itc != null)
        {
            while (itc.hasNext())
            {
                Object lo = itc.next();
                if (lo instanceof DependencyLink)
                {
                    DependencyLink link2 = (DependencyLink)lo;
                    if ("columns".equals(link2.getRole()))
                    {
                        ModelElement3 source2 = link2.getTarget();
                        if (source2 instanceof AttributeElement)
                        {
                            Iterator itc2 = source2.referencedByIterator();
                            if (itc2 != null)
                            {
                                while (itc2.hasNext())
                                {
                                    Object lo2 = itc2.next();
                                    if (lo2 instanceof ConstraintLink)
                                    {
                                        ConstraintLink link3 = (ConstraintLink)lo2;
                                        if ("constraints".equals(link3.getRole()))
                                        {
                                            belongsToUniqueConstraint = true;
                                            // The first match creates the builder without a
                                            // separator. Later matches add ", " only once the
                                            // builder holds text, so nicknames "a" then "b" give
                                            // "a, b".
                                            if (unIg == null)
                                                unIg = new StringBuilder();
                                            else
                                            {
                                                if (unIg.length() > 0)
                                                    unIg.append(", ");
                                            }

                                            // The nickname is the attribute element's, appended
                                            // once per matching constraint link, so an element
                                            // with two constraint links appears twice.
                                            String nn = source2.getNickname();
                                            if (nn != null)
                                                unIg.append(nn);
                                        }

                                    }
                                }
                            }


                        }

                    }
                }
            }

            // The label is set only when at least one constraint link matched. A column that is
            // unique only through isUnique gets no label.
            if (unIg != null)
                cellFlags.setLabel(unIg.toString());

        }
        cellFlags.setSelected(belongsToUniqueConstraint);
        return cellFlags;
    }

    // Whether the nullable status is shown
    private boolean shouldShowType(v.erdview.DbColumnComponent column)
    {
        // Holds only for rows with the indexed flag that are not derived kind. It decides whether
        // the nullable label column is painted and measured.
        return (column.isIndexedFlag() && !column.isDerivedKind());
    }


     // Paint the cells, then draw a frame around the recorded cell bounds

    public void paintCellsAlt(Graphics g, v.erdview.VirtualComponent[] cells, double scaleFactor,
                              int index, int numCells)
    {
        // After painting, the frame is drawn around the recorded bounds, and the bounds are then
        // cleared. A later paintColorFrame without a fresh paintCells therefore draws nothing.
        paintCells(g, cells, scaleFactor, index, numCells);
        Rectangle2D boundsRect = getBounds();
        if (boundsRect != null)
        {
            paintFrame(g, cells, index, boundsRect);
            setBounds((Rectangle2D)null);
        }
    }


    // Draw a border around the cell in the element's style colours
    protected void paintColorFrame(Graphics g, v.erdview.VirtualComponent[] cells, int index)
    {
        v.erdview.VirtualComponent cell = cells[index];
        Rectangle2D boundsRep = getBounds();

        // Without bounds recorded by paintCells there is nothing to frame.
        if (boundsRep == null)
            return;

        ElementStyleResolver st = new ElementStyleResolver(cell.getModelContext(),
            cell.getModel());

        Color backgroundColor = st.getBackgroundColor();
        Color fontColor = st.getForegroundColor();

        v.erdview.DbColumnComponent column = (v.erdview.DbColumnComponent)cell;


        // Highlight individual columns
        if (column.isSelected())
        {


            // A frame is drawn only when at least one style colour exists. The missing one is
            // replaced by the inverted colour. The top, bottom and right bars use the foreground
            // colour; the left bar uses the background colour.
            if (backgroundColor != null || fontColor != null)
            {
                // Draw border only...
                if (backgroundColor == null)
                    backgroundColor = cell.getInvertedColor();
                else
                if (fontColor == null)
                    fontColor = cell.getInvertedColor();


                // getBounds rounds the double rectangle out to integer pixels.
                Rectangle bounds = boundsRep.getBounds();
                g.setColor(fontColor);
                g.fillRect(bounds.x, bounds.y, bounds.width, 2);
                g.fillRect(bounds.x, (bounds.y + bounds.height) - 2, bounds.width, 2);

                g.setColor(backgroundColor);
                // The left bar starts 2 pixels down and is 4 pixels shorter, so it fits between
                // the top and bottom bars.
                g.fillRect(bounds.x, bounds.y + 2, 2, (bounds.height - 2) - 2);

                g.setColor(fontColor);
                g.fillRect((bounds.x + bounds.width) - 2, bounds.y, 2, bounds.height);
            }
            else
                return;
        }
    }

    // Draw a border around the cell in the highlight colour
    protected void paintFrame(Graphics g, v.erdview.VirtualComponent[] cells, int index, Rectangle2D boundsRep)
    {
        // Selected rows are skipped here; their frame comes from paintColorFrame during paintCells
        // when the element is styled.
        v.erdview.VirtualComponent cell = cells[index];
        v.erdview.DbColumnComponent column = (v.erdview.DbColumnComponent)cell;


        // Skip individual columns
        if (column.isSelected())
            return;

        // All four 2-pixel bars use the inverted colour.
        g.setColor(cell.getInvertedColor());

        Rectangle bounds = boundsRep.getBounds();
        g.fillRect(bounds.x, bounds.y, bounds.width, 2);
        g.fillRect(bounds.x, (bounds.y + bounds.height) - 2, bounds.width, 2);
        g.fillRect(bounds.x, bounds.y, 2, bounds.height);
        g.fillRect(bounds.x + bounds.width - 2, bounds.y, 2, bounds.height);

    } // paintFrame()


    // Width of the widest key prefix among the cells
    private int maxPrefixWidth(v.erdview.VirtualComponent[] cells, v.erdview.DbColumnComponent column)
    {
        // Every cell's prefix is formatted with the current column's kind and measured in that
        // cell's own styled font. Null or empty prefixes are ignored, so the result is 0 when no
        // cell has one.
        int mcwa = 0;
        short kx = column.getColumnKind();

        for (int cc = 0; cc < cells.length; ++cc)
        {
            v.erdview.VirtualComponent cellAt = cells[cc];
            if (null == cellAt)
                continue;

            if (cellAt instanceof v.erdview.DbColumnComponent)
            {
                v.erdview.DbColumnComponent columnAt = (v.erdview.DbColumnComponent)cellAt;

                String ks = ModelFacade.getInstance().
                            getAttributeFacade().
                            formatType(columnAt.getModel(), kx, true, true);

                if (ks != null && ks.length() > 0)
                {
                    FontMetrics fm = columnAt.getFontMetrics(styledFont(columnAt));
                    int w = SwingUtilities.computeStringWidth(fm, ks);
                    mcwa = Math.max(mcwa, w);
                }
            }
        }

        return mcwa;
    }


    /*
     * Compute the widths shared by all cells. The result is cached
     * on the first cell and reused by the following ones.
     */
    private ColumnLayout computeLayout(v.erdview.VirtualComponent[] cells, v.erdview.DbColumnComponent current)
    {
        // Reuse the layout cached on an earlier cell
        for (int cc = 0; cc < cells.length; ++cc)
        {
            // The search covers only cells before the current one and stops at it. A layout held
            // by the current or a later cell is not reused.
            v.erdview.VirtualComponent cellAt = cells[cc];
            if (cellAt == current)
                break;

            if (cellAt instanceof v.erdview.DbColumnComponent)
            {
                v.erdview.DbColumnComponent columnAt = (v.erdview.DbColumnComponent)cellAt;
                if (columnAt.getColumnLayout() != null)
                    return columnAt.getColumnLayout();
            }

        }

        // totalWidth starts at Integer.MIN_VALUE so that the first derived row sets it.
        int maxColumnName = 0, maxQName = 0, maxChar = 0, maxUName = 0, maxNName = 0;
        // These flags come from the current column and apply to measuring every row.
        boolean isIndexed    = current.isAutoIncrement();
        boolean alignTypes   = shouldShowType(current);

        ColumnLayout cs = new ColumnLayout();
        cs.anyNullable = false;
        cs.anyUnique   = false;
        cs.anyIndex    = false;
        cs.totalWidth  = Integer.MIN_VALUE;


        for (int cc = 0; cc < cells.length; ++cc)
        {
            v.erdview.VirtualComponent cellAt = cells[cc];
            if (null == cellAt)
                continue;

            if (cellAt instanceof v.erdview.DbColumnComponent)
            {
                v.erdview.DbColumnComponent columnAt = (v.erdview.DbColumnComponent)cellAt;
                // Each row is measured with the font of its own renderer when that renderer is a
                // ColumnRenderer, and otherwise with this one's.
                ColumnRenderer ax = this;
                CellRenderer cn = columnAt.getRenderer(true);
                if (cn instanceof ColumnRenderer)
                    ax = (ColumnRenderer)cn;
                FontMetrics fm = null;

                try
                {

                    // Metrics from a real Graphics, with fractional metrics applied when
                    // configured, are preferred so widths match the screen. The Graphics is
                    // disposed after use. A failure is logged and falls back to the component's
                    // own metrics.
                    Graphics g = columnAt.getColorSource().getGraphics();
                    if ( g!=null )
                    {
                        enableFractionalMetrics(g);
                        fm = g.getFontMetrics(ax.styledFont(columnAt));
                        g.dispose();
                    }
                }
                catch ( Exception ex )
                {
                    Logger.logError(ex);
                }


                if ( fm == null )
                    fm = columnAt.getFontMetrics(ax.styledFont(columnAt));

                // The name width includes twice the display width as padding. For example, display
                // width 4 and text width 60 give 68.
                int kwidth = (columnAt.getDisplayWidth() + columnAt.getDisplayWidth());
                String xStr = describeColumn(cellAt, columnAt);
                int nameWidth = SwingUtilities.computeStringWidth(fm, xStr);

                maxColumnName = Math.max(maxColumnName, kwidth + nameWidth);

                // Qualified names are measured only when the current column is auto-increment and
                // this row's model has a repository.
                if (isIndexed && columnAt.getModel().getModelRepository() != null)
                {
                    ModelElement3 currentTbl = columnAt.getModel();
                    ModelRepository2 transactionManager = currentTbl.getModelRepository();
                    if (transactionManager == null)
                        transactionManager = currentTbl.getParent().getModelRepository();

                    String qn = ModelFacade.getInstance().
                                getAttributeFacade().
                                formatName(currentTbl,
                                         transactionManager,
                                         columnAt.isNullable(), true);

                    int cx = SwingUtilities.computeStringWidth(fm, qn);
                    maxQName = Math.max(maxQName, cx);
                }


                if (alignTypes)
                {
                    // The nullable label widths feed nullableWidth in the layout.
                    String xy = nullableLabel(columnAt);
                    if (xy != null)
                    {
                        int cx = SwingUtilities.computeStringWidth(fm, xy);
                        maxNName = Math.max(maxNName, cx);
                    }
                }

                // Width of a wide character, used as spacing
                int cx = SwingUtilities.computeStringWidth(fm, "W");
                // The widest "W" over all rows is the spacing unit between columns and before the
                // icons.
                maxChar = Math.max(maxChar, cx);


                // Collect all flags from the column constraints
                if (columnAt.isDerivedKind())
                {
                    // Only derived-kind rows contribute the icon flags and the totalWidth used to
                    // place the icons.
                    Column columnExt = (Column)columnAt.getModel();

                    // Insert the nullable flag for this column
                    if (!cs.anyNullable && columnAt.isSortable())
                    {
                        if (columnExt.isNullable())
                        {
                            cs.anyNullable = true;
                        }
                    }


                    CellState cellFlags = buildColumnFlags(columnExt);

                    // Indicate any unique constraints
                    if (!cs.anyUnique && cellFlags.isSelected())
                    {
                        cs.anyUnique = true;
                    }

                    if (cellFlags.isSelected())
                    {
                        String xy = cellFlags.getLabel();
                        if (xy != null && xy.length() > 0)
                        {
                            int cxw = SwingUtilities.computeStringWidth(fm, xy);
                            maxUName = Math.max(maxUName, cxw);
                        }
                    }


                    // Add the index flags
                    if (!cs.anyIndex && columnExt.isIndexed())
                        cs.anyIndex = true;

                    int startWidth2 = 0;

                    // Width of the string
                    int stringWidth2 = 0;

                    // Here, as in paintCells, the display height starts the key area and the
                    // display width is the side padding.
                    int xgap2 = columnAt.getDisplayHeight();
                    int ygap2 = columnAt.getDisplayWidth();
                    int keyEndX2 = xgap2 + columnAt.getIconSlotWidth();
                    int cxk = 0;

                    // Show/hide values of the columns
                    if (!columnAt.isHiddenFlag())
                    {
                        String columnName = columnAt.getDisplayName();
                        stringWidth2 = fm.stringWidth(columnName);
                    }


                    else
                    {
                        // This uses the maxima accumulated up to this row, not the final values.
                        stringWidth2 += maxColumnName + maxQName;

                        if (columnAt.isAutoIncrement())
                            cxk++;

                    }

                    if (alignTypes)
                    {
                        String xst = nullableLabel(columnAt);
                        if (xst != null)
                        {
                            stringWidth2 += fm.stringWidth(xst);
                            cxk++;
                        }

                    }

                    // The total is 2 × padding + spacing per extra column + key area + text. For
                    // example, padding 4, maxChar 10, one extra column, key area 16 + 20 and text
                    // 80 give 8 + 10 + 36 + 80 = 134.
                    keyEndX2 = ygap2 * 2 + maxChar * cxk + keyEndX2 + stringWidth2 + startWidth2;
                    cs.totalWidth = Math.max(cs.totalWidth, keyEndX2);

                }

            }
        }


        cs.nameWidth      = maxColumnName;
        cs.qualifiedWidth = maxQName;
        cs.charWidth      = maxChar;
        cs.uniqueWidth    = maxUName;
        cs.nullableWidth  = maxNName;


        // attach the column size info to the very first column
        if (cells[0] instanceof v.erdview.DbColumnComponent)
            ((v.erdview.DbColumnComponent)cells[0]).setRenderer(cs);

        return cs;
    }

    /**
     * Fractional metrics change string widths, so the same setting is applied wherever widths are
     * measured.
     */
    private static void enableFractionalMetrics(Graphics g)
    {
        if ( g instanceof Graphics2D && AppConfig.getInstance().getDisplay().isFractionalMetrics() )
        ((Graphics2D)g).setRenderingHint(
                                   RenderingHints.KEY_FRACTIONALMETRICS,
                                   RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    // Convenience methods

    private void drawTextLine(Graphics g, String txt, int xOffset, FontMetrics fm, v.erdview.VirtualComponent cell,
                              double scaleFactor, ElementSource cex)
    {
        // Draws without highlight entries or selection.
        drawTextLine(g, txt, xOffset, fm, cell, scaleFactor, cex, null, null);
    }


    // Draw the text at the assigned offset.
     // Trim the text to an appropriate length to fit the diagram
    private void drawTextLine(Graphics g, String txtn, int xOffset, FontMetrics fm, v.erdview.VirtualComponent cell,
                              double scaleFactor, ElementSource cex, List<v.erdview.ColumnEntry> v, v.erdview.ColumnEntry selectedItem)
    {
        // The available width is the cell width minus the scaled offset. For example, width 200,
        // offset 40 and scale 2 leave 120 for truncation.
        String truncatedName = TextUtils.truncate(txtn, fm, cell.getWidth() - xOffset * scaleFactor, scaleFactor);

        drawText(cell, g, cex, truncatedName, xOffset, fm.getHeight() - fm.getDescent() + 1, v, selectedItem);
    }


    /**
     * The label reads the model's boolean "nullable" property, for example "Nullable = true".
     * Column rows that are not sortable get null; cells that are not column components always get
     * a label.
     */
    private String nullableLabel(v.erdview.VirtualComponent cell)
    {
        if (!(cell instanceof v.erdview.DbColumnComponent) || (((v.erdview.DbColumnComponent)cell).isSortable()))
        {
            if (cell != null)
            {
                return "Nullable = " + cell.getModel().getModelPropertyAsBoolean("nullable");
            }
        }

        return null;
    }

    /**
     * Measured as a one-cell span, so alignment with sibling rows does not affect the result.
     */
    public Dimension getPreferredSize(v.erdview.VirtualComponent cell)
    {
        return getPreferredSpan(new v.erdview.VirtualComponent[] { cell }, 0, 1);
    }

    /**
     * The preferred width uses the same terms as the painted layout: side padding, column spacing,
     * key area, text and icon area. The height is the row height.
     */
    public Dimension getPreferredSpan(v.erdview.VirtualComponent[] cells, int index, int numCells)
    {
        v.erdview.VirtualComponent cell = cells[ index ];
        v.erdview.DbColumnComponent column = (v.erdview.DbColumnComponent)cell;


        // The measuring font is the same one used for painting.
        Font font = styledFont(cell);
        FontMetrics fm = null;
        if (cell instanceof v.erdview.DbColumnComponent)
        {
            v.erdview.DbColumnComponent ab = (v.erdview.DbColumnComponent)cell;
            Graphics g = ab.getColorSource().getGraphics();
            if ( g != null )
            {
                enableFractionalMetrics(g);
                fm = g.getFontMetrics(font);
                g.dispose();
            }
        }

        if ( fm == null)
           fm = cell.getFontMetrics(font);


        // The key area is the display height plus either the icon slot for derived rows or the
        // widest key prefix.
        int xgap2    = cell.getDisplayHeight();
        int ygap2    = cell.getDisplayWidth();
        int keyEndX2;
        if (column.isDerivedKind())
            keyEndX2 = xgap2 + column.getIconSlotWidth();
        else
            keyEndX2 = xgap2 + maxPrefixWidth(cells, column);

        int startWidth2 = 0;

        // Width of the string
        int stringWidth2 = 0;

        int cxk = 0;


        boolean isHiddenKey = column.isHiddenFlag();


        boolean alignTypeNames = shouldShowType(column);

        // Compute the prefix/hidden widths if we haven't done so already
        ColumnLayout cs = computeLayout(cells, column);
        int maxColumnName = cs.nameWidth;
        int maxQName = cs.qualifiedWidth;
        int maxChar = cs.charWidth;
        int maxUName = cs.uniqueWidth;
        int maxNName = cs.nullableWidth;


        // Hidden-key rows are as wide as the shared name and qualified-name columns, which already
        // include the name padding.
        if (!isHiddenKey)
            stringWidth2 = fm.stringWidth(cell.getDisplayName());
        else
        {
            stringWidth2 += maxColumnName + maxQName;

            // Each extra column shown, qualified name or nullable label, adds one wide-character
            // spacing.
            if (column.isAutoIncrement())
                cxk++;

        }

        if (alignTypeNames)
        {
            String xst = nullableLabel(cell);
            if (xst != null)
            {
                stringWidth2 += fm.stringWidth(xst);
                cxk++;
            }

        }

        if (column.isDerivedKind())
        {
            boolean isNull = cs.anyNullable;
            boolean isUnique = cs.anyUnique;
            boolean isIndexed = cs.anyIndex;
            // With no flagged rows the icon area is rowPadding + 1 = 5. Otherwise it is one
            // spacing character plus the widths of the icon kinds present, the unique labels plus
            // 4 under isDefaultFlag, and the index icon plus 4.
            if (!isNull && !isUnique && !isIndexed)
                startWidth2 = ColumnRenderer.rowPadding + 1;
            else
            {
                startWidth2 += maxChar;

                // Show if it is nullable
                if (isNull)
                    startWidth2 += loadIcon("icons/JALTATOR/diagram/erdiagram/NullableColumn.png").getIconWidth();


                // Indicate any unique constraints
                if (isUnique)
                {
                    startWidth2 += loadIcon("icons/JALTATOR/diagram/erdiagram/UniqueColumn.png").getIconWidth();
                    // Add the size of the extra text not just this...
                    if (column.isDefaultFlag())
                        startWidth2 += maxUName + 4;
                }

                // Add the index flags
                if (isIndexed)
                {
                    startWidth2 += loadIcon("icons/JALTATOR/diagram/erdiagram/IndexColumn.png").getIconWidth() + 4;
                }
            }
        }

        // For example, padding 4, no extra columns, key area 36, text 80 and icon area 5 give 8 +
        // 0 + 36 + 80 + 5 = 129.
        keyEndX2 = ygap2 * 2 + maxChar * cxk + keyEndX2 + stringWidth2 + startWidth2;
        Dimension result = new Dimension(keyEndX2, cell.getRowHeight());

        return result;

    } // getPreferredSpan()


    // Determine correct font
    private Font styledFont(v.erdview.VirtualComponent columnCell)
    {
        // The cast requires a column component, otherwise a ClassCastException is thrown.
        v.erdview.DbColumnComponent column = (v.erdview.DbColumnComponent) columnCell;


        Font font = columnCell.getFont();
        // The comparison is by identity, so any new Font object, even an equal one, clears the
        // derived-font cache.
        if (font != baseFont)
        {
            baseFont = font;
            boldFont = null;
            italicFont = null;
            boldItalicFont = null;
        }

        boolean isPrimaryKey = column.isPrimaryKey();
        boolean isForeignKey = column.isForeignKey();

        // Primary and foreign key gives bold italic, primary key alone gives bold, and foreign key
        // alone gives italic. Other rows lose bold but keep italic; a non-bold base font is
        // returned unchanged.
        if (isPrimaryKey && isForeignKey)
        {
            if (boldItalicFont == null) {
                boldItalicFont = font.deriveFont(Font.BOLD | Font.ITALIC);

            }
            font = boldItalicFont;
        } else if (isPrimaryKey)
        {
            if (boldFont == null) {
                boldFont = font.deriveFont(Font.BOLD);
            }
            font = boldFont;
        } else if (isForeignKey)
        {
            if (italicFont == null) {
                italicFont = font.deriveFont(Font.ITALIC);
            }
            font = italicFont;
        } else if (font.isBold()) {
            if (font.isItalic())
            {
                font = font.deriveFont(Font.ITALIC);
            } else {
                font = font.deriveFont(Font.PLAIN);
            }
        }

        return font;
    } // styledFont()

    /**
     * Icons are fetched from IconLoader each time they are drawn or measured.
     */
    private static ImageIcon loadIcon(String path)
    {
        return IconLoader.load(path);
    }

    private static final int iconGap = 4;

    /**
     * Used as the icon area width, plus one, when no row has any flag.
     */
    private static final int rowPadding = 4;
}
