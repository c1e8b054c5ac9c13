package app.binding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import app.command.CommandRunner;
import app.command.ModelAccessor;
import app.config.Bindings;
import app.data.DataSession;
import app.model.ModelElement3;
import app.model.ModelProperty;

/**
 * Binds a combo box to a property of the element its accessor hands out: a selection the user
 * makes is written to the property (where the session is not locked and the bindings allow it),
 * the item binding is marked dirty and selected, and the callback runs.
 */
public class ComboBinding implements ActionListener {

    protected final ModelAccessor accessor;
    protected final String property;
    protected final JComboBox field;
    private final DataSession session;
    private final Bindings bindings;
    private ActionCallback callback;
    private boolean refreshing;

    public ComboBinding(ModelAccessor accessor, String property, JComboBox field, CommandRunner<?> runner,
            DataSession session, Bindings bindings) {
        this.accessor = accessor;
        this.property = property;
        this.field = field;
        this.session = session;
        this.bindings = bindings;
        field.addActionListener(this);
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    /** The property's value of the element. */
    protected Object getValue() {
        ModelElement3 element = accessor.getModel();
        ModelProperty p = element == null ? null : element.getModelPropertyByName(property);
        return p == null ? null : p.getValue();
    }

    protected void setValue(Object value) {
        ModelElement3 element = accessor.getModel();
        if (value instanceof Integer) {
            element.setModelPropertyAsInt(property, (Integer) value);
        } else {
            element.setModelPropertyAsString(property, value == null ? null : value.toString());
        }
    }

    protected Object getSelectedValue() {
        return field.getSelectedItem();
    }

    protected ComboItemBinding createItemBinding() {
        return new ComboItemBinding(field, accessor.getModel(), property);
    }

    /** The binding of the items to the current element (createItemBinding). */
    protected ComboItemBinding createBinding() {
        return createItemBinding();
    }

    /** Shows the element's value in the combo. */
    public void refresh() {
        refreshing = true;
        try {
            createBinding().setSelected(true);
        } finally {
            refreshing = false;
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (refreshing || accessor.getModel() == null || field.getSelectedItem() == null
                || (session != null && (session.isLocked() || session.isBusy()))
                || (bindings != null && !bindings.isEditable())) {
            return;
        }
        Object value = getSelectedValue();
        Object old = getValue();
        if (value == null ? old == null : value.equals(old)) {
            return;
        }
        setValue(value);
        ComboItemBinding item = createBinding();
        item.setDirty(true);
        item.setSelected(true);
        if (callback != null) {
            callback.execute();
        }
    }
}
