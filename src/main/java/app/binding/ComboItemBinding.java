package app.binding;

import javax.swing.JComboBox;

import app.model.ModelElement3;
import app.model.ModelProperty;

/**
 * Ties the items of a combo box to a property of one element: findItem gives the item that stands
 * for the property's value, setSelected selects it, and the dirty flag tells that the value was
 * changed from the combo.
 */
public class ComboItemBinding {

    protected final JComboBox field;
    protected final ModelElement3 element;
    protected final String property;
    private boolean dirty;

    public ComboItemBinding(JComboBox field, ModelElement3 element, String property) {
        this.field = field;
        this.element = element;
        this.property = property;
    }

    /** The combo's item equal to the property's value, or null. */
    protected Object findItem() {
        ModelProperty p = element == null ? null : element.getModelPropertyByName(property);
        Object value = p == null ? null : p.getValue();
        for (int i = 0; value != null && i < field.getItemCount(); i++) {
            Object item = field.getItemAt(i);
            if (value.equals(item) || value.toString().equals(String.valueOf(item))) {
                return item;
            }
        }
        return null;
    }

    /** With selected, the combo shows the item of the property's value. */
    public void setSelected(boolean selected) {
        if (selected) {
            field.setSelectedItem(findItem());
        }
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }
}
