/*
 * Stand-in for the ORM runtime's entity-relationship model (org.orm.ermodel), which no registry
 * serves: only the members this project calls. An element of the model: a name, and the elements
 * it holds in order (an entity's or a view's columns).
 */
package org.orm.ermodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ERElement {

    private String name;
    private final List<ERElement> elements = new ArrayList<ERElement>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    void addElement(ERElement element) {
        elements.add(element);
    }

    public Iterator elementIterator() {
        return elements.iterator();
    }
}
