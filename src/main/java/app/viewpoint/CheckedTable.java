/*
 * Single-column JTable whose rows are items that subclasses build with createRow, optionally
 * followed by a String title row and a checkable section below it. addSection sets the checking
 * flag, marks the existing rows "nonEditable" and appends the title plus elements whose "checked"
 * property starts at false. takeChecked, and reload through it, removes rows from the end up to
 * the title, collects the checked data, clears the flags and ends checking, so each addSection is
 * meant to be paired with one of them. While checking, addItem inserts above the title, and
 * CheckTableModel allows editing only below the last title. The renderer and editor read the
 * shared "checked" and "nonEditable" properties and the checking flag.
 */
package app.viewpoint;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import app.model.PropertyHolder;
import app.tree.TreeItem;

/**
 * <p>Checkable table.</p>
 */
public abstract class CheckedTable<Info extends PropertyHolder, Item extends TreeItem> extends JTable
{
    // Private member data ..........................................

    /**
     * True while a checkable section is shown.
     */

    private boolean checking;

    // Constructors .................................................

    /**
     * Creates a new table.
     */
    public CheckedTable()
    {
        // The model gets a back reference to this table so its isCellEditable can ask isChecking.
        super(new CheckTableModel());
        ((CheckTableModel) getModel()).setOwner(this);
        // Registering for Object.class routes every cell, items and title strings alike, through
        // this renderer and the check box editor.
        setDefaultRenderer(Object.class, new CheckCellRenderer());
        setDefaultEditor(Object.class, new CheckBoxCellEditor());
        // No header, grid or spacing, so rows and section titles draw edge to edge.
        setTableHeader(null);
        setShowGrid(false);
        setIntercellSpacing(new Dimension(0, 0));
    }

    // Abstract methods .............................................

    /**
     * Creates a new row.
     *
     * @param  info  information for row.
     *
     * @return  new row.
     */

    protected abstract Item createRow(Info info);

    /**
     * Gets the default comparator for rows.
     *
     * @return  comparator.
     *
     * @see  #sortRows
     */

    protected abstract Comparator<Item> getComparator();

    // Methods ......................................................

    /**
     * Adds an item.
     *
     * @param  item  item to add.
     *
     * @see  #addSection
     */

    public void addItem(Info item)
    {
        CheckTableModel model = (CheckTableModel) getModel();
        // While checking, the new row goes just before the first String row, which puts it at the
        // end of the upper part; if no String row exists, nothing is added.
        if (isChecking())
        {
            int rows = model.getRowCount();
            for (int i = 0; i < rows; i++)
            {
                if (model.getValueAt(i, 0) instanceof String)
                {
                    model.insertRow(i, new Object[]{ createRow(item) });
                    return;
                }
            }
        }
        else
        {
            model.addRow(new Object[]{ createRow(item) });
        }
    }

    /**
     * Sorts rows within sections.
     *
     * @see  #getComparator
     */

    public void sortRows()
    {
        // Items before the title go to top and items after any title go to bottom; if several
        // String rows exist, only the last title is kept.
        List<Item> top = new ArrayList<Item>();
        String title = null;
        List<Item> bottom = new ArrayList<Item>();

        CheckTableModel model = (CheckTableModel) getModel();
        int rows = model.getRowCount();
        for (int i = 0; i < rows; i++)
        {
            Object value = model.getValueAt(i, 0);
            if (value instanceof String)
            {
                title = (String) value;
            }
            else
            {
                if (title == null)
                {
                    top.add((Item) value);
                }
                else
                {
                    bottom.add((Item) value);
                }
            }
        }

        // Rows are removed from the end so that the indices still to be removed stay valid.
        for (int i = rows - 1; i >= 0; i--)
        {
            model.removeRow(i);
        }

        Comparator<Item> c = getComparator();

        // Each part is sorted on its own, so items never cross the title; with no title, all items
        // are in top.
        Collections.sort(top, c);
        for (TreeItem item : top)
        {
            model.addRow(new Object[]{ item });
        }

        // The title is added back only if one was found, so a table without a section stays
        // without a String row.
        if (title != null)
        {
            model.addRow(new Object[]{ title });
        }

        Collections.sort(bottom, c);
        for (TreeItem item : bottom)
        {
            model.addRow(new Object[]{ item });
        }
    }

    /**
     * Adds a section to the table.
     *
     * @param  title      section title.
     * @param  elements  list of elements to insert.
     *
     * @see  #reload
     */

    public void addSection(String title, List<Info> elements)
    {
        checking = true;

        CheckTableModel model = (CheckTableModel) getModel();

        int rows = model.getRowCount();
        for (int i = 0; i < rows; i++)
        {
            // Every existing row is cast to Item, so this expects no title row to be present yet.
            Item item = (Item) model.getValueAt(i, 0);
            PropertyHolder h = (PropertyHolder) item.getData();
            // Marks the rows above the section so the renderer greys them while checking.
            h.setProperty("nonEditable", new Boolean(true));
        }

        model.addRow(new Object[]{ title });
        for (Info element : elements)
        {
            // Each element starts unchecked; the editor toggles this property.
            element.setProperty("checked", new Boolean(false));
            model.addRow(new Object[]{ createRow(element) });
        }
    }

    /**
     * Removes the checkable section, discarding the checked items.
     *
     * @see  #takeChecked
     */

    public void reload()
    {
        takeChecked();
    }

    /**
     * Removes the checkable section and gets checked items.
     *
     * @return  property holders for which option checked.
     *
     * @see  #reload
     */

    public List<Info> takeChecked()
    {
        List<Info> h = new ArrayList<Info>();

        CheckTableModel model = (CheckTableModel) getModel();
        int rows = model.getRowCount();
        // Walks up from the last row, removing each, until the title row itself is removed.
        // Example: rows A, B, "Title", C, D remove D, C, then "Title" and stop, leaving A and B;
        // the result lists checked data in reverse row order, D before C.
        for (int i = rows - 1; i >= 0; i--)
        {
            Object value = model.getValueAt(i, 0);
            model.removeRow(i);

            if (value instanceof String)
            {
                break;
            }

            Info stakeholder = (Info) ((Item) value).getData();
            // removeProperty both reads and clears the flag; null or false leaves the data out of
            // the result.
            Boolean checked = (Boolean) stakeholder.removeProperty("checked");
            if ((checked != null) && checked.booleanValue())
            {
                h.add(stakeholder);
            }
        }

        // The rows left are the upper items, whose "nonEditable" flag from addSection is cleared
        // here.
        rows = model.getRowCount();
        for (int i = 0; i < rows; i++)
        {
            Item item = (Item) model.getValueAt(i, 0);
            PropertyHolder h2 = (PropertyHolder) item.getData();
            h2.removeProperty("nonEditable");
        }

        checking = false;
        return h;
    }

    /**
     * Tells if table is currently checking.
     *
     * @return  checking status.
     */

    public boolean isChecking()
    {
        return checking;
    }

    /**
     * Gets selected items.
     *
     * @return  selected items.
     *
     * @see  #selectItems
     */

    public List<Item> getSelectedItems()
    {
        List<Item> selected = new ArrayList<Item>();
        CheckTableModel model = (CheckTableModel) getModel();
        // Selected title rows are skipped, so only items are returned.
        for (int row : getSelectedRows())
        {
            if (!(model.getValueAt(row, 0) instanceof String))
            {
                selected.add((Item) model.getValueAt(row, 0));
            }
        }
        return selected;
    }

    /**
     * Selects items.
     *
     * @param  targets  items to select.
     *
     * @see  #getSelectedItems
     */

    public void selectItems(Info[] targets)
    {
        if (targets != null)
        {
            ListSelectionModel selection = getSelectionModel();
            selection.clearSelection();

            int i;
            Object value;
            CheckTableModel model = (CheckTableModel) getModel();
            int rows = model.getRowCount();
            // One target selects the first row whose data is the same object and scrolls it into
            // view; two or more add every matching row without scrolling. An empty array only
            // clears the selection.
            if (targets.length == 1)
            {
                Info target = targets[0];
                for (i = 0; i < rows; i++)
                {
                    value = model.getValueAt(i, 0);
                    if (!(value instanceof String))
                    {
                        // Matching is by identity (==), not equals.
                        if (((Item) value).getData() == target)
                        {
                            selection.setSelectionInterval(i, i);
                            scrollRectToVisible(getCellRect(i, 0, true));
                            return;
                        }
                    }
                }
            }
            else if (targets.length >= 2)
            {
                for (i = 0; i < rows; i++)
                {
                    value = model.getValueAt(i, 0);
                    if (!(value instanceof String))
                    {
                        PropertyHolder item = (PropertyHolder) ((Item) value).getData();
                        for (Info target : targets)
                        {
                            if (item == target)
                            {
                                selection.addSelectionInterval(i, i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}

/* end of CheckedTable.java */
