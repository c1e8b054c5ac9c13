/*
 * Draws a vertical list of procedure labels inside a diagram shape and keeps their selection.
 * reload reads the procedure children of the shape's element, keeps those the view's interaction
 * mode accepts, builds one TextLabel per procedure, stacks them top to bottom and carries the old
 * selection over by element id. Selection lives in a Swing list selection model, and each change
 * restyles the affected labels so that paint shows selected rows in the highlight colours. paint
 * scales the graphics by the view zoom, skips the row under the rename editor and draws a drop
 * marker line. Item-provider calls are passed on to a ProcedureListSource.
 */
package app.ui.label;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.base.ModelFacade;
import app.classdiagram.StereotypeFormatter;
import app.colors.ElementStyleResolver;
import app.grid2.ProcedureCanvas;
import app.model.DBProcedure;
import app.model.ModelElement3;
import app.items.EntryQuery;
import app.items.ItemProvider;
import app.items.ListItem2;
import app.items.Node2;
import app.items.RowHolder;
import app.split.PaneEventHandler;
import app.view.DiagramNode;

public class ProcedureList implements RowHolder, Node2
{
    /**
     * Serves the item-provider calls below and reads this list's labels back through getItems.
     */
    private ItemProvider delegate = new app.ui.label.ProcedureListSource(this);

    public final List<Node2> getNodes()
    {
        return delegate.getNodes();
    }
    
    public final List<ListItem2> queryEntries(EntryQuery query)
    {
        return delegate.queryEntries(query);
    }

    public final void setEntries(List<ListItem2> rows)
    {
        delegate.setEntries(rows);
    }

    public final void refresh()
    {
        delegate.refresh();
    }

    public final boolean removeEntry(ListItem2 row)
    {
        return delegate.removeEntry(row);
    }

    public final void reset()
    {
        delegate.reset();
    }
    ;

    public ProcedureCanvas getView()
    {
        return view;
    }

    /**
     * Selection modes for setSelection; any other value acts like MODE_REPLACE.
     */
    public static final int MODE_REPLACE = 0;
    public static final int MODE_TOGGLE = 1;
    public static final int MODE_ADD = 2;
    public static final int MODE_RANGE = 3;

    private final ProcedureCanvas view;
    private DiagramNode model;
    /**
     * Rows in display order, or null when nothing is loaded or no procedure passed the filter;
     * reload never stores an empty array.
     */
    private TextLabel[] items;
    /**
     * Left padding in unscaled pixels, set as an empty border on each label and used by indexAt's
     * text-width test.
     */
    private int leftIndent = 3;
    private int topOffset = 3;
    /**
     * Unscaled size of the laid-out rows plus margin; getPreferredSize multiplies it by the zoom.
     */
    private Dimension defaultSize = new Dimension(10, 10);
    private ListSelectionModel selectionModel = new DefaultListSelectionModel();
    private TextLabel current ;
    /**
     * Row that paint skips because the rename editor covers it; -1 when none.
     */
    private int editingIndex = -1;
    /**
     * Row whose top edge gets a drop marker; a value equal to the row count marks the end of the
     * list, and -1 means none.
     */
    private int dropIndex = -1;

    public ProcedureList(ProcedureCanvas view)
    {
        this.view = view;
    }

    public void setModel(DiagramNode model)
    {
        this.model = model;
    }
    
    public void setCurrent(TextLabel current)
    {
    	this.current = current;
    }
    
    public TextLabel getCurrent()
    {
    	return current;
    }

    public void paint(Graphics g)
    {
        if (items == null)
            return;

        int top = topOffset;

        //counting for zooming
        Graphics2D g2 = (Graphics2D) g;
        AffineTransform oldT = g2.getTransform();
        double zoom = view.getScale();
        g2.scale(zoom, zoom);
        // Translating after scaling makes topOffset a model unit, so at zoom 2 the first row
        // starts 6 device pixels down.
        g2.translate(0, top);
        // Read after the transform, so the clip is in the same unscaled coordinates as the label
        // bounds.
        Rectangle clip = g2.getClipBounds();

        TextLabel area;
        JComponent item;
        for (int i = 0, n = items.length; i < n; i++)
        {
            area = items[i];
            // Font metrics are stored on each label at every paint; layoutItems and indexAt use
            // them and skip their text-width step when none are present.
            area.setFontMetrics(g2.getFontMetrics(getFont(area.getElement())));

            item = area.getComponent();
            // The edited row is left out so the editor on the layered pane shows alone, and rows
            // outside the clip are left out too.
            if (editingIndex != i
                    && (clip.contains(item.getBounds()) || clip.intersects(item
                    .getBounds())))
            {
                // The label paints at the current translation with its own top-left at the origin,
                // which is why paintBorder and paintAccent zero x and y.
                item.paint(g2);
                paintItem(g2, area);
            }

            // Drawn before the translate below, so the marker lies on the top edge of row i.
            if (dropIndex == i) {
                g2.setColor(getForeground());
                g2.setStroke(new BasicStroke(2));
                g2.drawLine(0, 0, view.getWidth(), 0);
            }

            // Advances by the component height, so row positions here must match the bounds that
            // layoutItems sets.
            g2.translate(0, item.getHeight());
        }

        // After the loop the origin sits below the last row, so a drop index equal to the count
        // draws the marker under it.
        if (dropIndex == items.length) {
            g2.setColor(getForeground());
            g2.setStroke(new BasicStroke(2));
            g2.drawLine(0, 0, view.getWidth(), 0);
        }

        if (oldT != null)
            g2.setTransform(oldT);
    }

    public void reload()
    {
        // Captured before the rows are rebuilt, because the selection refers to the old TextLabel
        // objects.
        TextLabel[] selected = getSelectedItems();
        items = null;

        if (model != null)
        {
            ModelElement3 element = model.getModelElement();
            if (element != null)
            {
                Iterator iterator = element.childIterator("Procedure");
                // With no procedure children, or no model or element, items stays null and the
                // selection is cleared below.
                if (iterator != null && iterator.hasNext())
                {
                    element.getModelRepository().getConnectionPool()
                            .getConnection(true).activate();

                    ArrayList list = new ArrayList();
                    ModelElement3 procedure;
                    StringBuffer buf;
                    String stereotype;

                    while (iterator.hasNext())
                    {
                        procedure = (ModelElement3) iterator.next();
                        if (view.getInteractionMode().accept(procedure))
                        {
                            buf = new StringBuffer();
                            buf.append(ModelFacade.getInstance()
                                    .getOperationFacade().formatName(procedure, true, true));

                            // When the shape's showOption property is 1, the stereotype label is
                            // appended after a single space.
                            if (model.getIntProperty("showOption") == 1)
                            {
                                stereotype = StereotypeFormatter
                                        .buildStereotypeLabel(procedure);
                                if (stereotype != null)
                                    buf.append(' ')
                                            .append(stereotype);
                            }
                            list.add(createItem(procedure, buf
                                    .toString()));
                        }
                    }

                    int n = list.size();
                    if (n > 0)
                        items = (TextLabel[]) list
                                .toArray(new TextLabel[n]);

                    // Runs even when no procedure passed the filter; it then returns at once
                    // because items is null.
                    layoutItems();
                }
            }
            else
            {
                items = null;
            }
        }

        //if items change in list then rebuild selection
        if ((items = getItems()) != null)
        {
            // Each old selected label is swapped for the new label whose element has the same id;
            // labels without a match stay as old objects, and setItems skips them because
            // indexOfItem compares by identity.
            for (int i = 0, k; i < selected.length; i++)
            {
                for (k = 0; k < items.length; k++)
                {
                    if (selected[i].getElement().getId().equals(
                            items[k].getElement().getId()))
                    {
                        selected[i] = items[k];
                        break;
                    }
                }
            }

            // setItems clears the old selection before adding these labels.
            setItems(selected);
        }
        else
        {
            clearSelection();
        }
    }

    protected void paintItem(Graphics2D g, TextLabel item)
    {
        if (item == null)
            return;

        // Selected rows get the accent frame; otherwise the current row, or a row the pane handler
        // would accept a drop on, gets a plain border.
        int index = indexOfItem(item);
        if (isSelected(index))
            paintAccent(g, item);
        else if (isActive(item))
            paintBorder(g, item);
    }

    /**
     * True for the current label, or when the view's handler reports that this row's element can
     * be dropped onto the shape's model.
     */
    private boolean isActive(TextLabel item)
    {
        boolean active = false;
        if (item == getCurrent())
            active = true;
        else
        {
            PaneEventHandler handler = view.getHandler();
            if (handler != null && handler.canDrop(item.getElement(), model))
                active = true;
        }

        return active;
    }

    /**
     * Draws a 2-pixel frame in the selected background colour inside the label's size; x and y are
     * zeroed because paint has already translated to the row's top-left.
     */
    protected void paintBorder(Graphics2D g, TextLabel item)
    {
        g.setPaint(getSelectedBackground());
        Rectangle border = new Rectangle(item.getBounds());
        int borderWidth = 2;

        border.x = 0;
        border.y = 0;

        g.fillRect(border.x, border.y, border.width, borderWidth);
        g.fillRect(border.x, border.y + border.height - borderWidth,
                border.width, borderWidth);

        g.fillRect(border.x, border.y, borderWidth, border.height);
        g.fillRect(border.x + border.width - borderWidth, border.y,
                borderWidth, border.height);
    }

    /**
     * Draws a 2-pixel frame from the element's own colours: top, bottom and right edges in the
     * foreground, the left edge in the background between the top and bottom strips. With neither
     * colour set nothing is drawn; a missing one falls back to the selected background. For a 100
     * by 20 label the top strip covers y 0-1, the bottom y 18-19, the left strip y 2-17 and the
     * right strip x 98-99 at full height.
     */
    protected void paintAccent(Graphics2D g, TextLabel item)
    {
        ElementStyleResolver sp = new ElementStyleResolver(model, item
                .getElement());

        Color background = sp.getBackgroundColor();
        Color foreground = sp.getForegroundColor();

        if (background == null && foreground == null)
            return;

        if (background == null)
            background = getSelectedBackground();
        else if (foreground == null)
            foreground = getSelectedBackground();

        Rectangle border = new Rectangle(item.getBounds());
        int borderWidth = 2;

        border.x = 0;
        border.y = 0;

        g.setColor(foreground);
        g.fillRect(border.x, border.y, border.width, borderWidth);
        g.fillRect(border.x,
                border.y + border.height - borderWidth,
                border.width,
                borderWidth);

        g.setColor(background);
        g.fillRect(border.x,
                border.y + borderWidth,
                borderWidth,
                border.height - borderWidth - borderWidth);

        g.setColor(foreground);

        g.fillRect(border.x + border.width - borderWidth,
                border.y,
                borderWidth,
                border.height);
    }

    private void layoutItems()
    {
        if (items == null)
            return;

        FontMetrics font;
        double x = 0, y = topOffset;
        // w and h start as the zoom; w then becomes the view width in unscaled units, so a
        // 300-pixel view at zoom 1.5 gives rows 200 wide.
        double w = view.getScale(), h = w;        
        w = view.getWidth() / w;

        int indent = leftIndent;
        int gap = 0;
        int gapLimit = 5;
        int maxWidth = 0;

        TextLabel area;
        JComponent item;
        Dimension d;

        for (int i = 0, n = items.length; i < n; i++)
        {
            area = items[i];
            item = area.getComponent();

            // styleItem sets the label's font first, so the size below is taken with that font.
            styleItem(area, selectionModel.isSelectedIndex(i));
            d = area.getPreferredSize();
            font = area.getFontMetrics();
            if (font != null)
                d.width = Math.max(d.width, font.stringWidth(area.getText()));

            h = d.height;
            // Each row spans the full unscaled view width; only the height varies, stacking rows
            // down from topOffset.
            area.setBounds((int) x, (int) y, (int) w, (int) h);
            y += h;
            item.setBorder(BorderFactory.createEmptyBorder(0, indent, 0, 0));

            maxWidth = Math.max(maxWidth, d.width);
        }

        // x and gap are 0, so rows 16, 16 and 18 high with widest text 120 give 125 by 3 + 50 + 5
        // = 58.
        defaultSize.setSize(x + maxWidth + gap + gapLimit, y + gap + gapLimit);
    }

    private void styleItem(TextLabel item, boolean isSelected)
    {
        if (item == null)
            return;

        JComponent area = item.getComponent();
        // Selected rows are opaque, with the highlight colour as text and its inverse as fill.
        if (isSelected)
        {
            area.setOpaque(true);
            area.setForeground(getSelectedForeground());
            area.setBackground(getSelectedBackground());
        }
        else
        {
            // Unselected rows take the resolver's colours crosswise: its background colour becomes
            // the text colour, falling back to the font colour, and its foreground colour becomes
            // the fill, leaving the row transparent when that is unset.
            ElementStyleResolver sp = new ElementStyleResolver(
                    model,
                    item.getElement());
            Color background = sp.getBackgroundColor();
            Color foreground = sp.getForegroundColor();

            if (background == null)
                background = getForeground();
            if (foreground == null)
                area.setOpaque(false);
            else
                area.setOpaque(true);

            area.setForeground(background);
            if (foreground != null)
                area.setBackground(foreground);
        }
        // Both branches get the same font, so selecting a row does not change its size.
        area.setFont(getFont(item.getElement()));
    }

    private TextLabel createItem(ModelElement3 element, String text)
    {
        return new TextLabel(element, text, this);
    }

    /**
     * Scales the unscaled layout size by zoom and truncates; 125 by 58 at zoom 2 gives 250 by 116.
     */
    public Dimension getPreferredSize()
    {
        double z = view.getScale();
        return new Dimension(
                (int) (defaultSize.width * z),
                (int) (defaultSize.height * z));
    }

    /** The shape's line colour, else its border's; black where it has neither, as shapes draw their border. */
    private Color getHighlightColor()
    {
        Color color = model.getLineModel().getColor();
        if (color == null)
            color = model.getBorderColor();
        return color != null ? color : Color.BLACK;
    }

    public Color getSelectedForeground()
    {
        return getHighlightColor();
    }

    /**
     * Inverse of the highlight colour, so black lines give a white selection fill behind black
     * text.
     */
    public Color getSelectedBackground()
    {
        return invertColor(getHighlightColor());
    }

    public Color getForeground()
    {
        // A font without a colour of its own draws black, as the shapes draw their text.
        Color color = model.getFontModel().getColor();
        return color != null ? color : Color.BLACK;
    }

    public Font getFont(ModelElement3 element)
    {
        return ElementStyleResolver.resolveFont(model, element);
    }

    /**
     * Flips each RGB channel and drops alpha; (200, 30, 0) becomes (55, 225, 255).
     */
    public static Color invertColor(Color color)
    {
        return new Color(
                255 - color.getRed(),
                255 - color.getGreen(),
                255 - color.getBlue());
    }

    /**
     * Finds the first row whose running height total reaches y, counted from 0 without topOffset;
     * with rows 16 high, y 16 falls in row 0 and y 20 in row 1. Negative y, or y past the last
     * row, gives -1.
     */
    public int indexAt(int x, int y, boolean isContentAware)
    {
        if (items == null)
            return -1;

        if (y >= 0)
        {
            int sum = 0;
            for (int i = 0, n = items.length; i < n; i++)
            {
                sum += items[i].getBounds().height;

                if (sum >= y)
                {
                    if (!isContentAware)
                        return i;
                    else
                    {
                        if (isSelected(i))
                            return i;

                        // In content-aware mode an unselected row counts only if x lies left of
                        // leftIndent plus its text width; a point past the text returns -1.
                        FontMetrics font = items[i].getFontMetrics();
                        if (font != null
                                && leftIndent
                                        + SwingUtilities.computeStringWidth(
                                                font,
                                                items[i].getText()) <= x)
                        {
                            return -1;
                        }

                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public TextLabel getItem(int index)
    {
        if (items == null)
            return null;

        if (index >= 0 && index < items.length)
            return items[index];

        return null;
    }

    public void select(int index)
    {
        setSelection(index, MODE_REPLACE);
    }

    /**
     * Modifies the current selection.
     * 
     * @param mode
     *            One of MODE_REPLACE, MODE_TOGGLE, MODE_ADD or MODE_RANGE.
     */
    public void setSelection(int index, int mode)
    {
        if (items == null)
            return;

        if (index >= 0 && index < items.length)
        {
            // Unstyles the old selection first; the new one is restyled after the model changes,
            // so rows that stay selected end up styled as selected. No repaint is requested here.
            int selectedIndices[] = getSelectedIndices();

            for (int i : selectedIndices)
                styleItem(getItem(i), false);

            // An empty selection always becomes a single-row selection, whatever the mode.
            if (selectionModel.isSelectionEmpty())
                selectionModel.setSelectionInterval(index, index);
            else if (mode == MODE_REPLACE)
                selectionModel.setSelectionInterval(index, index);
            else if (mode == MODE_ADD)
                selectionModel.addSelectionInterval(index, index);
            else if (mode == MODE_RANGE)
            {
            	// Adds from the lead index to index, on top of the existing selection; lead 2 and
            	// index 5 adds rows 2 to 5.
            	int leadIndex = selectionModel.getLeadSelectionIndex();
                selectionModel.addSelectionInterval(leadIndex, index);
            }
            else if (mode == MODE_TOGGLE)
            {
                if (!selectionModel.isSelectedIndex(index))
                    selectionModel.addSelectionInterval(index, index);
                else
                    selectionModel.removeSelectionInterval(index, index);
            }
            else
                selectionModel.setSelectionInterval(index, index);

            selectedIndices = getSelectedIndices();

            for (int i : selectedIndices)
                styleItem(getItem(i), true);
        }
    }

    /**
     * Unstyles the selected rows before clearing, since their indices are lost afterwards, and
     * then repaints the view.
     */
    public void clearSelection()
    {
        int indices[] = getSelectedIndices();

        for (int i : indices)
            styleItem(getItem(i), false);

        selectionModel.clearSelection();

        view.repaint();
    }

    public int getCount()
    {
        return ((items != null) ? items.length : 0);
    }

    public int getFirstSelectedIndex()
    {
        return selectionModel.getMinSelectionIndex();
    }

    public TextLabel getSelectedItem()
    {
        return getItem(getFirstSelectedIndex());
    }

    public Rectangle getSelectedBounds()
    {
        Rectangle area = null;
        TextLabel item = getSelectedItem();
        if (item != null)
            area = item.getComponent().getBounds();

        return area;
    }

    public Rectangle getLastItemBounds()
    {
        Rectangle area = null;
        if (items != null)
            area = getItem(items.length - 1).getComponent().getBounds();

        return area;
    }

    /**
     * Compares each row's element by identity, unlike reload, which matches by id.
     */
    public int indexOf(DBProcedure p)
    {
        if (items == null)
            return -1;

        for (int i = 0, n = items.length; i < n; i++)
        {
            if (items[i].getElement() == p)
                return i;
        }

        return -1;
    }

    public void setEditingIndex(int index)
    {
        this.editingIndex = index;
    }

    /**
     * Scans only from the lowest to the highest selected index; a selection of 2 and 5 fills a
     * 4-slot buffer with 2 and 5 and copies out just those two.
     */
    public int[] getSelectedIndices()
    {
        ListSelectionModel selectionModel = this.selectionModel;

        int iMin = selectionModel.getMinSelectionIndex();
        int iMax = selectionModel.getMaxSelectionIndex();

        if (iMin < 0 || iMax < 0)
            return new int[0];

        int rvTmp[] = new int[1 + (iMax - iMin)];
        int n = 0;
        for (int i = iMin; i <= iMax; i++)
        {
            if (selectionModel.isSelectedIndex(i))
                rvTmp[n++] = i;
        }

        int rv[] = new int[n];
        System.arraycopy(rvTmp, 0, rv, 0, n);

        return rv;
    }

    public TextLabel[] getSelectedItems()
    {
        int indices[] = getSelectedIndices();
        int count = indices.length;

        TextLabel items[] = new TextLabel[count];

        for (int i = 0; i < count; i++)
            items[i] = getItem(indices[i]);

        return items;
    }

    public boolean isSelected(int index)
    {
        return selectionModel.isSelectedIndex(index);
    }

    public int getLeadIndex()
    {
        return selectionModel.getLeadSelectionIndex();
    }

    public int getFirstIndex()
    {
        return selectionModel.getMinSelectionIndex();
    }

    public int getLastIndex()
    {
        return selectionModel.getMaxSelectionIndex();
    }

    public TextLabel[] getItems()
    {
        return items;
    }

    /**
     * Keeps the rows and makes the given labels the selection; labels are matched by identity, and
     * any that are not current rows are skipped.
     */
    public void setItems(TextLabel[] items)
    {
        clearSelection();

        if (items != null)
        {
            for (TextLabel element : items) {
                int index = indexOfItem(element);
                if (index != -1)
                {
                    styleItem(element, true);
                    selectionModel.addSelectionInterval(index, index);
                }
            }
        }
    }

    private int indexOfItem(TextLabel item)
    {
        if (items != null)
        {
            for (int i = 0, n = items.length; i < n; i++)
            {
                if (item == items[i])
                    return i;
            }
        }

        return -1;
    }

    /**
     * Neither repaints nor checks the index; out of range, getItem returns null and styleItem then
     * does nothing.
     */
    public void deselect(int index)
    {
        selectionModel.removeSelectionInterval(index, index);
        styleItem(getItem(index), false);
    }

    public void setDropIndex(int dropIndex)
    {
        this.dropIndex = dropIndex;
    }

    public int getDropIndex()
    {
        return dropIndex;
    }

    protected DiagramNode getModel()
    {
        return this.model;
    }

    /**
     * Adds every item that is not yet selected to the selection.
     */
    public void selectAll()
    {
        int n = 0;
        if (this.items != null && this.items.length > 0)
        {
            for (int i = 0, count = this.items.length; i < count; i++)
                if (!selectionModel.isSelectedIndex(i))
                {
                    n++;
                    selectionModel.addSelectionInterval(i, i);
                    styleItem(this.items[i], true);
                }

            // Repaints only when at least one row was newly added.
            if (n > 0)
                view.repaint();
        }
    }

}
