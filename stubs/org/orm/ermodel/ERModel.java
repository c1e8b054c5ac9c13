/*
 * Stand-in for the ORM runtime's entity-relationship model (org.orm.ermodel.ERModel), which no
 * registry serves: only the members this project calls. It holds the model's elements (entities,
 * views) in order, and whether generated SQL quotes its identifiers.
 */
package org.orm.ermodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ERModel {

    private final List<Object> elements = new ArrayList<Object>();
    private boolean quoteSQLIdentifier;

    public void addElement(Object element) {
        elements.add(element);
    }

    public Iterator elementIterator() {
        return elements.iterator();
    }

    public boolean getQuoteSQLIdentifier() {
        return quoteSQLIdentifier;
    }

    public void setQuoteSQLIdentifier(boolean quote) {
        quoteSQLIdentifier = quote;
    }
}
