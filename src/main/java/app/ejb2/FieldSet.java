/*
 * Collects EJB field handlers for one bean kind, while ModelCollector tracks its models and
 * features. Handlers stay unique by equals and in insertion order. accepts answers true for kinds
 * 'e', 's' and 'm' unless the element is already recorded as a model; a null element is accepted
 * for those kinds.
 */
package app.ejb2;

import java.util.ArrayList;

import app.ejb.naming.ModelCollector;
import ejb.action.EjbFieldHandler;
import app.model.ModelElement3;

public class FieldSet extends ModelCollector {
    /**
     * accepts this model element?
     */
    public boolean accepts(ModelElement3 elem) {
        // Any other kind, including 'k' and 'u', rejects every element here; UnfilteredFieldSet
        // overrides this test.
        boolean accept = ((kind == 'e')
            || (kind == 's')
            || (kind == 'm'));
        if (accept && (elem != null)) {
            accept = !containsModel(elem);
        }
        return accept;
    }

    /**
     * constructor
     */
    FieldSet(FieldSetFactory owner, char kind) {
        super();
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Kind character fixed at construction.
     */
    private char kind;
    private ArrayList entries = new ArrayList();

    /** the owner */
    final FieldSetFactory owner;

    /**
     * add a java field
     */
    public void add(EjbFieldHandler op) {
        if (!entries.contains(op)) {
            entries.add(op);
        }
    }

    /**
     * to array
     */
    public EjbFieldHandler[] toEntryArray() {
        EjbFieldHandler[] ejbFieldHandlers = new EjbFieldHandler[entries.size()];
        entries.toArray(ejbFieldHandlers);
        return ejbFieldHandlers;
    }
}
