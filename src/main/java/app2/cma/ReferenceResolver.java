package app2.cma;

import app.checkin.CheckInLog;
import app.ids.ReferenceIds;
import app.model.ExternalReference;
import app2.cfs.ReferenceMatch;
import app2.cfs.ResolvedReference;

/**
 * Reads the references to elements of other projects, whose path is a global id ("project#id",
 * ReferenceIds).
 */
public class ReferenceResolver {

    private ReferenceResolver() {
    }

    public static boolean isResolvable(String path) {
        return ReferenceIds.isGlobal(path);
    }

    /** The element's id the path names. */
    public static ReferenceMatch matchFor(String path) {
        return new ReferenceMatch(path.substring(path.indexOf(ReferenceIds.SEPARATOR) + 1));
    }

    /** The element and project of the reference's path, where it is a global id; else null. */
    public static ResolvedReference resolve(ExternalReference reference) {
        CheckInLog parts = ReferenceIds.parse(reference.getPath());
        return parts == null ? null : new ResolvedReference(parts.getTargetId(), parts.getProjectName());
    }

    /** The text a link shows: the element's id it names. */
    public static String displayName(String path) {
        return matchFor(path).getName();
    }
}
