/*
 * Ties the generic commit lock to one svn project, identified by its full location URL. The lock
 * owner for that URL is looked up through the SvnVcs context, and listeners are registered on that
 * same context. Entry events count only when they come from an SvnProject with an equal full URL.
 */
package app.svn2;

import app.checkin.serial.Identity;
import app.commit.CommitLock;
import app.commit.EntryHolder;
import app.commit.EntryListener;
import app.vcs.model.RemoteItem;

/**
 * Commit lock for a single svn project.
 */
public class ProjectLockTask extends CommitLock {

    protected final SvnVcs context;

    private final SvnProject project;
    

    public ProjectLockTask(SvnVcs vcs, SvnProject project) {
        this.context = vcs;
        this.project = project;
    }

    @Override
    protected boolean isSameProject(String projectPath) {
        // With no lock owner recorded for the URL, any project path counts as the same project.
        Identity identity = getPendingCommit();
        return identity == null || SvnVcs.isSameUser(
                projectPath, project.getLocation().getFullUrl(), identity.getName());
    }

    @Override
    protected void addListener(EntryListener listener) {
        context.addListener(listener);
    }

    @Override
    protected void removeListener(EntryListener listener) {
        context.removeListener(listener);
    }

    @Override
    protected String getProjectName() {
        return context.getCommitHandler().getWorkingCopyName(project);
    }

    /**
     * The checkout info of the project url, or null if none.
     */
    @Override
    protected Identity getPendingCommit() {
        return context.getLockOwner(project.getLocation().getFullUrl());
    }

    /**
     * Whether the entry is an svn project with the same url.
     */
    @Override
    protected boolean isRelevant(EntryHolder p) {
        RemoteItem entry = p.getEntry();
        // Entries of any other type are never relevant.
        if (entry instanceof SvnProject) {
            return ((SvnProject) entry).getLocation().getFullUrl().equals(
                    project.getLocation().getFullUrl());
        }
        return false;
    }

}
