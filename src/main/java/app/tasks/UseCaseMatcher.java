package app.tasks;

import java.util.Set;

/**
 * Whether a use case entry whose model element is missing can still be found by updating the
 * project: its id is among the ids the project's features know (Project2.getFeatureState).
 */
public final class UseCaseMatcher {

    private UseCaseMatcher() {
    }

    public static boolean matches(Integer id, Set<Integer> knownIds) {
        return id != null && knownIds != null && knownIds.contains(id);
    }
}
