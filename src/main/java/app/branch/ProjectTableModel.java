/*
 * Presents a list of ProjectRow objects as a two-column table for the dependency dialog: column 0
 * is the read-only project name and column 1 the editable mapping. It keeps its own row list
 * instead of DefaultTableModel's data vector.
 */
package app.branch;

import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import app.util.Logger;
import app.vcs.model.RemoteItem;

public class ProjectTableModel extends DefaultTableModel {
    private final List rows;

    public ProjectTableModel(DependencyResolveDialog owner, List rows) {
        super();
        this.owner = owner;
        this.rows = rows;
    }
    
    public String getColumnName(int column) {
        return DependencyResolveDialog.columnNames[column];
    }

    public int getColumnCount() {
        return DependencyResolveDialog.columnNames.length;
    }

    public int getRowCount() {
        // The superclass constructor calls overridable methods such as this one before rows is
        // assigned, so null must count as zero rows.
        return rows == null ? 0 : rows.size();
    }

    public Object getValueAt(int row, int column) {
        Object value = null;
        // Out-of-range rows and unknown columns yield null.
        if (rows.size() > row) {
            ProjectRow rowObject = (ProjectRow)rows.get(row);
            switch (column) {
            case 0:
                value = rowObject.getProjectInfo().getProjectName();
                break;
            case 1:
                RemoteItem item = rowObject.getMappedProject();
                if (item == null) {
                    value = DependencyResolveDialog.unspecifiedItem;
                } else {
                    value = item.getDisplayName();
                }
                break;
            }
        }

        return value;
    }

    public boolean isCellEditable(int row, int column) {
        return column == 1;
    }

    public void setValueAt(Object value, int row, int column) {
        Logger.debug("setValueAt " + row + " " + value);
        
        if (column == 1) {
            ProjectRow rowObject = (ProjectRow) rows.get(row);
            // Picking the manage entry leaves the row unchanged and defers the project manager
            // until the current editing event has finished.
            if (value == DependencyResolveDialog.manageItem) {
                // schedule the project checkout
                SwingUtilities.invokeLater(new ClearMappingTask(this));
            } else if (value instanceof RemoteItem) {
                rowObject.setMappedProject((RemoteItem) value);
            } else {
                rowObject.setMappedProject(null);
            }
        }
    }
    
    public List getRows() {
        return rows;
    }

    final DependencyResolveDialog owner;
}
