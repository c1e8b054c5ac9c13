package app.doc.tables;

import java.util.Collection;
import java.util.HashSet;

import app.model.ModelProperty;

/**
 * Property predicate that excludes properties whose names are in a configured list.
 */
public class NamedPropertyFilter implements PropertyPredicate {
    
    /**
     * A set, so duplicate names count once and lookups are fast.
     */
    private final Collection<String> names = new HashSet<String>();
    
    /**
     * Creates a filter from the supplied property names.
     */
    public NamedPropertyFilter(String ... names) {
        // A null varargs array makes a filter that accepts everything.
        if (names != null) {
            for (String name : names) {
                this.names.add(name);
            }
        }
    }
    
    /**
     * Accepts all properties except those registered as excluded names.
     */
    public boolean accepts(ModelProperty property) {
        // Matching is by exact, case-sensitive name.
        return !names.contains(property.getName());
    }
}
