/*
 * Tree node that wraps one PerforceConnection and shows the connection's address as its name.
 * PerforceProvider, PerforceFileResolver and the filters cast nodes to it to reach the connection.
 */
package app.perforce.ui;

import app.checkin.serial.NamedItem;
import vcs.perforce.PerforceConnection;

/**
 * Tree node for a Perforce server.
 */
public class ServerNode extends NamedItem {
    private final PerforceConnection repository;

    public ServerNode(PerforceConnection repository) {
        this.repository = repository;
    }

    @Override
    public String getName() {
        return repository.getAddress();
    }

    public PerforceConnection getRepository() {
        return repository;
    }
}
