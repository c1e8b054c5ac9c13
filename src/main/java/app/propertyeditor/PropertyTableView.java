/*
 * Property table for the editor panel, with scaled row height, per-cell tooltips, selection
 * restore after a refresh and re-application of saved expansion state. Expansion flags are kept by
 * property name in the shared FlagStore: expandSavedRows expands every row, then applies each
 * stored flag. Selecting a property posts a ScrollToSelectionTask, so the view scrolls once the
 * selection is in place.
 */
package app.propertyeditor;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeTableModel;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import app.model.helpers.FlagStore;
import app.property.ElementProperty;
import app.project.Project2;
import app.util.Logger;
import app.util.UiScale;

public class PropertyTableView extends PropertyTable
{
    public PropertyTableView(PropertyPanel panel)
    {
        this.container = panel;
        // The default row height is scaled through UiScale.
        setRowHeight(UiScale.getInstance().scale(getRowHeight()));
        getSelectionModel().addListSelectionListener(new SelectionHandler(this));
    }

    @Override
    public String getToolTipText(MouseEvent mouseEvent)
    {
        String result = null;
        if (mouseEvent != null)
        {
            Point point = mouseEvent.getPoint();
            int rowIndex = super.rowAtPoint(point);
            Row row = super.getRowAt(rowIndex);
            // Only ElementProperty rows give a tooltip: column 0 shows the property's description,
            // and any other column its display value.
            if (row != null && row instanceof ElementProperty)
            {
                ElementProperty element = (ElementProperty)row;
                int colIndex = super.columnAtPoint(point);

                if (colIndex == 0)
                {
                    result = element.getDescription();
                }
                else
                {
                    result = element.getDisplayValue();
                }
            }
        }
        return result;
    }

    public void restoreSelection()
    {
        // Selected row indices are taken before the refresh and re-added afterwards by index, so a
        // row shifted by the refresh is not followed and the old position is selected instead.
        int selection[] = getSelectedRows();
        ((PropertyTableModel)super.getModel()).refresh();
        if (selection != null)
        {
            for (int row : selection)
            {
                super.getSelectionModel().addSelectionInterval(row, row);
            }
        }
    }

    public void selectProperty(Property prop)
    {
        // Does nothing while the model has no original rows.
        if (((TreeTableModel)super.getModel()).getOriginalRows() != null)
        {
            FlagStore store = FlagStore.getInstance();
            store.setEnabled(false);
            ((PropertyTableModel)super.getModel()).refresh();
            expandSavedRows();
            setSelectedProperty(prop);
        }
    }

    public void expandSavedRows()
    {
        FlagStore store = FlagStore.getInstance();
        store.setEnabled(false);
        // The store is off while everything is expanded and is turned back on before the saved
        // flags are read and applied.
        expandAll();
        store.setEnabled(true);
        int rowCount = getRowCount();
        for (int i = 0; i < rowCount; i++)
        {
            Property prop = (Property)getRowAt(i);
            if (prop != null)
            {
                String name = prop.getName();
                // Rows with no stored flag stay as expandAll left them.
                if (store.hasFlag(name))
                {
                    boolean flag = store.getFlag(name);
                    expandRow(i, flag);
                }
            }
        }
    }

    /** Rebuilds the rows from the properties, so that added or removed ones show. */
    public void refresh()
    {
        if (getPropertyTableModel() != null) {
            getPropertyTableModel().refresh();
        }
        repaint();
    }

    /** Shows the row's current value again; the key names the row's property. */
    public void refreshRow(Object key)
    {
        repaint();
    }

    public Project2 getModelSource()
    {
        return container.getDescriptor();
    }

    public void setModel(TableModel newModel)
    {
        // Selection is cleared before the model is swapped.
        super.clearSelection();
        // No model (no selection) shows a table without rows.
        super.setModel(newModel != null ? newModel : new PropertyTableModel());
    }

    @Override
    public Point getToolTipLocation(MouseEvent e)
    {
        Point result = super.getToolTipLocation(e);
        try
        {
            Rectangle cellRect = this.getCellRect(e.getPoint());
            if (cellRect != null && cellRect.getLocation().equals(result))
            {
                // When the default tooltip would sit on the cell's top-left corner, it moves down
                // one and a half rows and right by half a cell, so a cell 20 high and 100 wide
                // shifts it by 30 and 50.
                result.y += cellRect.height*1.50d;
                result.x += cellRect.width/2;
            }
        }
        catch (Exception ex)
        {
            // Any failure is logged, and the default location is returned.
            Logger.log(ex);
        }
        return result;
    }

    @Override
    public void setSelectedProperty(Property property)
    {
        super.setSelectedProperty(property);
        // Scrolling is deferred with invokeLater, so it uses the selection set by the call above.
        SwingUtilities.invokeLater(new ScrollToSelectionTask(this));
    }

    /**
     * Panel whose descriptor getModelSource returns.
     */
    private final PropertyPanel container;
}
