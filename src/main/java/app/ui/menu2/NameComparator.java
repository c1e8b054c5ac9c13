/*
 * Gives NaturalOrderComparator the string to compare for each object. A Concept gives its name,
 * lowercased when case sensitivity is off, and any other object falls back to the superclass;
 * getSelectedDbTables sorts elements with it.
 */
package app.ui.menu2;

import app.dialog5.NaturalOrderComparator;
import app.modeling.ui.Concept;

class NameComparator extends NaturalOrderComparator {
    final NewDiagramMenu owner;
    final boolean caseSensitive;
    
    NameComparator(NewDiagramMenu owner, boolean caseSensitive) {
        super();
        this.owner = owner;
        this.caseSensitive = caseSensitive;
    }
    
    @Override
    protected String getString(Object object) {
        String s;
        if (object instanceof Concept) {
            s = ((Concept) object).getName();
            // A null name stays null instead of being lowercased.
            if (!caseSensitive && s != null) {
                s = s.toLowerCase();
            }
        } else {
            s = super.getString(object);
        }
        return s;
    }
};
