package app.model;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A model element that depends on others through the dependencies going from it (its
 * fromRelationshipIterator); dependsOn follows them through every element reached.
 */
public interface DependencyElement extends ModelElement3 {

    Iterator fromRelationshipIterator();

    default boolean dependsOn(DependencyElement other) {
        return dependsOn(other, new HashSet<Object>());
    }

    default boolean dependsOn(DependencyElement other, Set<Object> visited) {
        if (!visited.add(this)) {
            return false;
        }
        Iterator it = fromRelationshipIterator();
        while (it != null && it.hasNext()) {
            Object r = it.next();
            Object to = r instanceof Relationship2 ? ((Relationship2) r).getToModelElement() : null;
            if (to == other || (to instanceof DependencyElement && ((DependencyElement) to).dependsOn(other, visited))) {
                return true;
            }
        }
        return false;
    }
}
