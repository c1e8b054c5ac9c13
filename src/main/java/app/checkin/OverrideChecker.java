/*
 * Reports no override conflict: hasConflict returns false for every input.
 */
package app.checkin;

import app.model.ModelDefinition;

public class OverrideChecker {
    public static boolean hasConflict(ModelElement2 elem2, ModelElement2 upstream,
        ModelDefinition child) {
        return false;
    }
}
