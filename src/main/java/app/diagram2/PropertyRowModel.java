/*
 * JIDE property table model whose rows always come from a PropertySource while one is set. The
 * sort order is pinned to 2: the constructor calls the superclass setOrder directly, and the
 * override ignores every later call. A cell is editable only if the JIDE model allows it, and then
 * either it is a visible name row or the platform flag and the source both permit editing.
 */
package app.diagram2;

import app.config2.PlatformFlags;
import app.property.ElementProperty;
import app.property.NameProperty;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTableModel;
import java.util.ArrayList;
import java.util.List;

public class PropertyRowModel extends PropertyTableModel {

    private PropertySource source;

    public PropertyRowModel(PropertySource source) {
        // source is still null while the superclass constructor runs, so any buildRows call made
        // then passes the given list through unchanged.
        super(source.getSortedProperties());
        this.source = source;
        // Calling super here bypasses the no-op override, so this is the one place the order is
        // actually set.
        super.setOrder(2);
        buildRows(null);
        refresh();
    }

    @Override
    public List buildRows(List rows) {
        if (source != null) {
            // While a source is set, the argument is ignored and the rows are rebuilt from the
            // source's sorted properties.
            rows =  source.getSortedProperties();
        }
        return super.buildRows(rows);
    }
    
    public PropertySource getSource() {
        return source;
    }

    // The order is fixed
    public int getOrder() {
        return 2;
    }

    // The order is fixed
    @Override
    public void setOrder(int order) {
        // do nothing
    }
    
    public void clearSource() {
        source = null;
        // Empties the table. Later buildRows calls then use the caller's list, since the source is
        // null.
        super.buildRows(new ArrayList());
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (!super.isCellEditable(rowIndex, columnIndex)) {
            return false;
        }
        Property rowProperty = super.getPropertyAt(rowIndex);
        // A visible name row is editable whatever the platform flag or source says.
        if (rowProperty instanceof NameProperty &&
                ((NameProperty)rowProperty).isNameVisible()) {
            return true;
        }
        
        return isEditableProperty(rowProperty);
    }

    private boolean isEditableProperty(Property rowProperty) {
        // Both the platform flag and the source must allow editing. Then only ElementProperty rows
        // reporting canEdit false stay read only, and any other row type is editable.
        if (PlatformFlags.enabledEL2 && source.isEditable()) {
            if (rowProperty instanceof ElementProperty && !((ElementProperty)rowProperty).canEdit()) {
                return false;
            }
            return true;
        }
        return false;
    }
    
    public boolean isRowEditable(int rowIndex, int columnIndex) {
        // Unlike isCellEditable, this skips the superclass check and the name-row exemption.
        Property rowProperty = super.getPropertyAt(rowIndex);
        return isEditableProperty(rowProperty);
    }
}
