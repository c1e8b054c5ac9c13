package app.binding;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

import app.command.CommandRunner;
import app.command.ModelAccessor;
import app.config.Bindings;
import app.data.DataSession;
import app.model.ModelElement3;

/**
 * Binds a text field to a string property of the element its accessor hands out: when the field
 * loses the focus its text is written to the property, where the session is not locked and the
 * bindings allow the edit, and the callback runs.
 */
public class FieldBinding {

    private final ModelAccessor accessor;
    private final String property;
    private final JTextComponent field;
    private final DataSession session;
    private final Bindings bindings;
    private ActionCallback callback;

    public FieldBinding(ModelAccessor accessor, String property, JTextComponent field, CommandRunner<?> runner,
            DataSession session, Bindings bindings) {
        this.accessor = accessor;
        this.property = property;
        this.field = field;
        this.session = session;
        this.bindings = bindings;
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    /** Writes the field's text to the property when it differs; true when it was written. */
    public boolean commit() {
        ModelElement3 element = accessor.getModel();
        if (element == null || (session != null && (session.isLocked() || session.isBusy()))
                || (bindings != null && !bindings.isEditable())) {
            return false;
        }
        String text = field.getText();
        if (text.equals(element.getModelPropertyAsString(property))) {
            return false;
        }
        element.setModelPropertyAsString(property, text);
        if (callback != null) {
            callback.execute();
        }
        return true;
    }

    /** Shows the property's value of the element in the field. */
    public void refresh() {
        ModelElement3 element = accessor.getModel();
        String value = element == null ? null : element.getModelPropertyAsString(property);
        field.setText(value == null ? "" : value);
    }
}
