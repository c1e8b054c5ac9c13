package app.teamwork2;

import app.vcs.model.AbstractItem;

/**
 * Decides whether a repository item (a project, branch or folder) is shown.
 */
public interface RevisionFilter {

    boolean accept(AbstractItem item);
}
