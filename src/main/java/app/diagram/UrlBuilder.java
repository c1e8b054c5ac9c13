package app.diagram;

import app.sync2.TeamworkManager;
import app.vcs.sync.RepositoryConnection;

/**
 * The address of the teamwork server a manager is connected to, which server paths are appended to.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String prefix(TeamworkManager manager) {
        return ((RepositoryConnection) manager.getConnection().getRepository()).toUrl();
    }
}
