package app.checkin.serial;

import app.model8.Counter;
import app.vcs.sync.RepositoryConnection;
import teamwork.ui.ProjectItem;

/**
 * Where the tag information of a team project comes from: the server asked through the
 * connection, with the session it opened.
 */
public interface TagInfoSource {

    Counter fetchTagInfo(String sessionId, RepositoryConnection connection, ProjectItem project);
}
