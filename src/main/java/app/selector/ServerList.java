/*
 * Holds the server array returned by loadServers; the array itself may be null.
 */
package app.selector;

public class ServerList {
    public final ProductSource[] servers;

    public ServerList(ProductSource[] servers) {
        this.servers = servers;
    }
}
