/*
 * Reports no conflict: hasConflict returns false for any two elements.
 */
package app.checkin;

import app.model.ModelDefinition;

public class ConflictChecker {
    public static boolean hasConflict(ModelElement2 elem1, ModelElement2 elem2,
        ModelDefinition model) {
        return false;
    }
}
