/*
 * Groups one client spec, an array of revision entries and an array of server connections, each
 * set through a setter. It also holds a server cache that is created only on request.
 */
package app.perforce.model;

import app.solsatia.ItemProvider;
import app.checkin.serial.TeamworkItem;
import vcs.perforce.PerforceConnection;

public class DepotSnapshot implements ItemProvider {
    private ServerCache cache;

    private ClientSpec clientSpec;
	private RevisionEntry[] revisions;
	private PerforceConnection[] servers;

	public DepotSnapshot() {
	}
	public ClientSpec getClientSpec() {
		return clientSpec;
	}
	public void setClientSpec(ClientSpec clientSpec) {
		this.clientSpec = clientSpec;
	}
	public RevisionEntry[] getRevisions() {
		return revisions;
	}
	public void setRevisions(RevisionEntry[] entries) {
		this.revisions = entries;
	}
	public PerforceConnection[] getServers() {
		return servers;
	}
	public void setServers(PerforceConnection[] servers) {
		this.servers = servers;
	}
	/**
	 * Returns the same array as getRevisions, since RevisionEntry extends TeamworkItem, so it is
	 * null until setRevisions is called.
	 */
	public TeamworkItem[] getItems() {
        return revisions;
    }

    public ServerCache getCache() {
        return cache;
    }

    /**
     * With create true, the first call makes the cache and later calls return that same one. With
     * create false, it returns null until a cache exists.
     */
    public ServerCache getOrCreateCache(boolean create) {
        if (cache == null && create) {
            cache = new ServerCache();
        }
        return cache;
    }
}
