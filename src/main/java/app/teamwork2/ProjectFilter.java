package app.teamwork2;

import app.vcs.model.RemoteItem;

/**
 * Decides whether a project of the repository is offered in the project lists.
 */
public interface ProjectFilter {

    boolean accept(RemoteItem project);
}
