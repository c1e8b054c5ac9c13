package app.modelsync;

import app.model.Displayable;
import app.model.ReferenceUtils;
import app.project.Project2;

/**
 * The statuses a user story of a project may have, found by their ids.
 */
public final class StatusUtils {

    private StatusUtils() {
    }

    /** The project's statuses, in their order. */
    public static Displayable[] getStatuses(Project2 project) {
        return ReferenceUtils.getStatuses(project);
    }

    /** The status of the id among the project's statuses, or null. */
    public static Displayable statusOf(Integer id, Project2 project) {
        if (id == null) {
            return null;
        }
        for (Displayable status : getStatuses(project)) {
            if (ReferenceUtils.isSame(id, status.getId())) {
                return status;
            }
        }
        return null;
    }

    /** Whether both are the same status (both none counts as the same). */
    public static boolean sameStatus(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a instanceof Displayable && b instanceof Displayable) {
            String id = ((Displayable) a).getId();
            return id != null && id.equals(((Displayable) b).getId());
        }
        return false;
    }
}
