/*
 * Collects the outcome of one connection test. testServers sets reachable when any server answers
 * and uses the server list to track the servers that have not answered.
 */
package app.license.ui;

/**
 * Simple value object for storing result from server connection.
 */
public class ConnectionTestResult {
	private boolean reachable;
	private ServerInfo[] servers;

	public ConnectionTestResult() {
		this.reachable = false;
	}

	public void markReachable() {
		this.reachable = true;
	}

	public boolean isReachable() {
		return this.reachable;
	}

	/**
	 * Grows the array by one on each call, copying the old entries; duplicates are kept.
	 */
	public void addServer(ServerInfo serverInfo) {
		if (servers == null) {
			servers = new ServerInfo[1];
			servers[0] = serverInfo;
		} else {
			int olen = servers.length;
			ServerInfo[] tmp = new ServerInfo[olen + 1];
			System.arraycopy(servers, 0, tmp, 0, olen);
			tmp[tmp.length - 1] = serverInfo;
			servers = tmp;
		}
	}

	public void removeServer(ServerInfo serverInfo) {
		if (servers != null) {
			int tgt = 0;
			ServerInfo[] tmp = new ServerInfo[servers.length - 1];
			int slen = servers.length;
			for (int i = 0; i < slen; i++) {
				if (!servers[i].equals(serverInfo)) {
					tmp[tgt++] = servers[i];
				}
			}
			servers = tmp;
		}
	}

	/**
	 * Null until a server has been added.
	 */
	public ServerInfo[] getServers() {
		return servers;
	}
}
