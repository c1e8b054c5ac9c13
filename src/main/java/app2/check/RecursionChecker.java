package app2.check;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.model.Classifier;
import app.model.Generalization;
import app.model.InterfaceGeneralization;
import app.model.Relationship2;

/**
 * Tells whether a generalization from a specific classifier to a general one would make the
 * hierarchy recursive: the two are the same classifier, or the general one already inherits, through
 * other generalizations, from the specific one.
 */
public final class RecursionChecker {

    private RecursionChecker() {
    }

    /** The relationship itself is left out, so an existing generalization is checked against the rest. */
    public static boolean isRecursive(Classifier specific, Classifier general, Relationship2 relationship) {
        if (specific == null || general == null) {
            return false;
        }
        Set<Classifier> seen = new HashSet<Classifier>();
        Deque<Classifier> pending = new ArrayDeque<Classifier>();
        pending.push(general);
        while (!pending.isEmpty()) {
            Classifier current = pending.pop();
            if (current == specific) {
                return true;
            }
            if (!seen.add(current)) {
                continue;
            }
            for (Iterator it = current.fromRelationshipIterator(); it.hasNext();) {
                Relationship2 parent = (Relationship2) it.next();
                if (parent != relationship
                        && (parent instanceof Generalization || parent instanceof InterfaceGeneralization)
                        && parent.getToModelElement() != null) {
                    pending.push(parent.getToModelElement());
                }
            }
        }
        return false;
    }
}
