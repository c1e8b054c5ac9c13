/*
 * Stand-in for the ORM runtime's entity-relationship model (org.orm.ermodel.ERModel), which no
 * registry serves: only the members this project calls. It holds the model's elements (entities,
 * views) in order, and how generated SQL quotes its identifiers (DDLGeneratorUtil.quoteName's mode:
 * 0 reserved words and invalid names, 1 every name, else none).
 */
package org.orm.ermodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ERModel {

    private final List<Object> elements = new ArrayList<Object>();
    private int quoteSQLIdentifier;

    public void addElement(Object element) {
        elements.add(element);
    }

    public Iterator elementIterator() {
        return elements.iterator();
    }

    public int getQuoteSQLIdentifier() {
        return quoteSQLIdentifier;
    }

    public void setQuoteSQLIdentifier(int quote) {
        quoteSQLIdentifier = quote;
    }
}
