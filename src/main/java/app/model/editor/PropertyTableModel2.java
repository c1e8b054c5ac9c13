/*
 * Backs a four-column, read-only Swing table of model properties: a state icon, a revision label,
 * a display name and the formatted value. setProperties filters its input into the rows array.
 * getValueAt builds every cell from that array on demand, and the value text comes from
 * PropertyNodeAdapter.getDisplayText using the owning panel's store.
 */
package app.model.editor;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import app.checkin.ModelProperty;
import app.checkin.ProjectComparator;
import app.altalix.IconLoader;
import teamwork.icons.CheckOutStateIcon;
import teamwork.icons.ConflictOverlayIcon;
import teamwork.icons.StateOverlayIcon;

class PropertyTableModel2 extends AbstractTableModel {

    final private int ICON_COLUMN = 0;
    final private int VERSION_COLUMN = 1;
    final private int NAME_COLUMN = 2;
    final private int VALUE_COLUMN = 3;
    /**
     * All three icons are built once per model instance from the same base image and differ only
     * in their overlay.
     */
    final private Icon primaryIcon = new StateOverlayIcon(IconLoader.loadIcon("icons/toolbar/Property.png"), 'U');
    final private Icon secondaryIcon = new CheckOutStateIcon(IconLoader.loadIcon("icons/toolbar/Property.png"), 'U');
    final private Icon defaultIcon = new ConflictOverlayIcon(IconLoader.loadIcon("icons/toolbar/Property.png"));
    /**
     * Null rather than empty when no property survives filtering; getRowCount maps null to zero.
     */
    ModelProperty[] rows;
    final PropertyPanel owner;

    PropertyTableModel2(PropertyPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Keeps only properties whose names ModelProperty does not mark as special, in input order,
     * and a null array clears the rows. Each element must be non-null because its name is read.
     */
    public void setProperties(ModelProperty[] properties) {
        Collection list = new ArrayList();
        int length = properties == null ? 0 : properties.length;
        for (int i = 0; i < length; i++) {
            ModelProperty property = properties[i];
            if (!ModelProperty.isSpecialProperty(property.getName())) {
                list.add(property);
            }
        }
        if (list.size() > 0) {
            this.rows = new ModelProperty[list.size()];
            list.toArray(this.rows);
        } else {
            this.rows = null;
        }
    }

    public int getRowCount() {
        return rows == null ? 0 : rows.length;
    }

    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case ICON_COLUMN:
                return " ";
            case VERSION_COLUMN:
                return "Ver.";
            case NAME_COLUMN:
                return "Name";
            case VALUE_COLUMN:
                return "Value";
            default:
                return null;
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case ICON_COLUMN:
                return Icon.class;
            case VERSION_COLUMN:
                return String.class;
            case NAME_COLUMN:
                return String.class;
            case VALUE_COLUMN:
                return Object.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public Object getValueAt(int row, int column) {
        ModelProperty property = rows[row];
        switch (column) {
            // Unindexed properties that need an update get the conflict overlay, other unindexed
            // ones get the state overlay, and every indexed property gets the check-out icon.
            case ICON_COLUMN:
                if (property.isUnindexed()) {
                    if (property.needsUpdate()) {
                        return defaultIcon;
                    } else {
                        return primaryIcon;
                    }
                } else {
                    return secondaryIcon;
                }
            case VERSION_COLUMN:
                return ProjectComparator.revisionLabel(property.getIndex());
            case NAME_COLUMN:
                return ModelProperty.toDisplayLabel(property.getName());
            case VALUE_COLUMN:
                return PropertyNodeAdapter.getDisplayText(property, owner.store);
        }
        return null;
    }

    /**
     * Ignores edits; together with isCellEditable returning false, no cell can be changed through
     * this model.
     */
    @Override
    public void setValueAt(Object object, int row, int column) {
    }
}
