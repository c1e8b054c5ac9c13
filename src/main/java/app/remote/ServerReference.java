/*
 * Represents a remote server as an item type, named by the server's address string, with fixed
 * permissions and kind. Equality compares the wrapped RemoteAddress values and accepts two
 * references that both have a null server.
 */
package app.remote;

import app.net.session.SyncOptions;
import teamwork.ui.ItemType;

/**
 * Information about a remote server.
 * 
 */
public class ServerReference extends ItemType {
    private RemoteAddress server;

    public ServerReference(RemoteAddress server) {
        this.server = server;
    }

    public RemoteAddress getServer() {
        return server;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof ServerReference) {
            ServerReference that = (ServerReference) other;
            return server == null ? that.server == null : server.equals(that.server);
        } else {
            return false;
        }
    }

    @Override
    public String getName() {
        // Throws NullPointerException when built with a null server, even though equals allows
        // one.
        return server.getAddress();
    }
    
    @Override
    public SyncOptions getPermissions() {
        return SyncOptions.alternateDefaults;
    }

    @Override
    public int getKind() {
        return 3;
    }
}
