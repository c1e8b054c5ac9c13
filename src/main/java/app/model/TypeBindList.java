package app.model;

import java.util.Iterator;

/**
 * The parameter bindings of a template binding, in order, as the model hands them out.
 */
public interface TypeBindList {

    Iterator iterator();

    void add(TypeBindDetails details);

    TypeBindDetails[] getDetails();

    default void addDetails(TypeBindDetails details) {
        add(details);
    }
}
