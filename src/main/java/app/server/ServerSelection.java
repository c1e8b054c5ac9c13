/*
 * Pairs one server config with the registry it belongs to, so a caller can ask whether that config
 * is currently the registry's default.
 */
package app.server;

import v.api.Identifiable;

public class ServerSelection implements Identifiable {
    public ServerSelection( ServerRegistry registry  , ServerConfig item  ) {
        this.registry=registry;
        this.item =item;
    }
    public boolean isValid(){
        if (registry!=null && registry.getDefaultServer()!=null){
            // Compares by server id, not by identity.
            return registry.getDefaultServer().getServerId().equals(item.getServerId());
        }
        return false;
    }
    public String getName(){ return item.getServerName(); }

    private final ServerRegistry registry;
    private final ServerConfig item;
    public ServerConfig getServer() {  return item ;    }
}
