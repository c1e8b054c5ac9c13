/*
 * Switches the property table to name ordering. When the table's model is a PropertyRowModel with
 * a source, the action sets the source's level to 1 and refreshes the model.
 */
package app.propertyeditor;

import com.jidesoft.grid.PropertyTable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.table.TableModel;

import app.diagram2.PropertyRowModel;
import app.diagram2.PropertySource;

class SortByNameAction extends AbstractAction
{
    final PropertyToolBar toolBar;

    SortByNameAction(PropertyToolBar toolBar)
    {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent e)
    {
        PropertyTable table = toolBar.getPropertyTable();
        if (table != null)
        {
            TableModel model = table.getModel();
            if (model instanceof PropertyRowModel)
            {
                PropertyRowModel propModel = (PropertyRowModel)model;
                PropertySource source = propModel.getSource();
                if (source != null)
                {
                    source.setLevel(1);
                    propModel.refresh();
                }
            }
        }
        // Runs even when nothing changed, so the toggles follow the panel's divider position
        // either way.
        toolBar.updateSelection();
    }
}
