package app.branch;

import app.teamwork2.ProjectFilter;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;

/**
 * The filter for user name.
 */
public class ProjectOwnerFilter implements ProjectFilter {

    /** The user name to be filtered. */
    private final NameMatcher owner;

    /** Whether includes those projects without user name. */
    private final boolean includeUnowned;

    /** The session. */
    private final ProjectContext session;

    /**
     * The constructor of user name filter.
     *
     * @param owner the project creator
     * @param includeUnowned If true, then don't filter out projects without a user name.
     * @param session the session
     */
    public ProjectOwnerFilter(NameMatcher owner, boolean includeUnowned, ProjectContext session) {
        this.owner = owner;
        this.includeUnowned = includeUnowned;
        this.session = session;
    }

    /**
     * Owner must match, unless no owner is given. Then either unowned projects are included, the
     * project has no kind, or its kind matches the active project, or the default project when
     * there is no active one.
     */
    @Override
    public boolean accept(RemoteItem project) {
        // If owner is specified, then the matched project should has the same owner.
        return (owner == null || owner.equals(project.getParent()))
                // Or the matched projects include those no owner, and they have the same
                // project kind of active project, or have the same project kind of default
                // project.
                && (includeUnowned
                || project.getKind() == null
                || session.getActiveProject() != null
                && project.getKind().equals(session.getActiveProject().getKind())
                || session.getActiveProject() == null
                && session.getDefaultProject() != null
                && project.getKind().equals(session.getDefaultProject().getKind()));
    }
}
