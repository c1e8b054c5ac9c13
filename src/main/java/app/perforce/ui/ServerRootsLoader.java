/*
 * Revision table model whose rows come from PerforceVcs.getHistory for the node's connection and
 * the client name given at construction. RevisionEntry here is the app.checkin.serial type, not
 * the model class of the same name.
 */
package app.perforce.ui;

import app.checkin.serial.RevisionEntry;
import app.revision.RevisionTableModel2;
import perforce.PerforceVcs;

public class ServerRootsLoader extends RevisionTableModel2 {
    private final PerforceVcs perforce;
    private final ServerNode serverNode;
    private final String clientName;

    public ServerRootsLoader(PerforceVcs perforce, ServerNode serverNode, String clientName) {
        this.perforce = perforce;
    	this.serverNode = serverNode;
        this.clientName = clientName;
    }

    @Override
    protected RevisionEntry[] fetchRevisions() {
        // Asks the server again on every call, with no caching.
        return perforce.getHistory(serverNode.getRepository(), clientName);
    }
}
