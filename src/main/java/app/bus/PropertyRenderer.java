/*
 * Base class for a chain of renderers. Each link says whether it can show a property value and, if
 * it can, builds the Swing component for it. A value goes to the first link in the chain that
 * accepts it.
 */
package app.bus;

import java.awt.Component;

import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;

public abstract class PropertyRenderer {
    /**
     * The following link, or null at the end of the chain.
     */
    private PropertyRenderer next;

    // Renders with this renderer if it accepts the value, else passes it down the chain
    public final Component render(ModelProvider context1, String prop, ChangeRecord changeRecord, Object value, boolean baseline) {
        if (accepts(context1, prop, changeRecord, value)) {
            return createComponent(context1, prop, changeRecord, value, baseline);
        } else if (next != null) {
            return next.render(context1, prop, changeRecord, value, baseline);
        }
        // Returns null when no link in the chain accepts the value, so callers must handle a null
        // component.
        return null;
    }

    public abstract boolean accepts(ModelProvider context1, String prop, ChangeRecord changeRecord, Object value);

    protected abstract Component createComponent(ModelProvider context1, String prop, ChangeRecord changeRecord, Object value, boolean baseline);

    /**
     * Returns the argument, not this, so a chain can be built as a.setNext(b).setNext(c).
     */
    public PropertyRenderer setNext(PropertyRenderer next) {
        this.next = next;
        return this.next;
    }

    public PropertyRenderer getNext() {
        return next;
    }
}
