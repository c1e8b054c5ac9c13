/*
 * Wraps a HashSet of strings and exposes only add and contains, so adding a duplicate has no
 * effect.
 */
package app.diagram.props;

import java.util.Collection;
import java.util.HashSet;

public class StringSet {
    private Collection<String> values = new HashSet<String>();


    public void add(String e) {
        this.values.add(e);
    }


    public boolean contains(String e) {
        return this.values.contains(e);
    }
}
