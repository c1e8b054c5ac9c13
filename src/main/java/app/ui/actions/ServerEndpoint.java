/*
 * Immutable pair of a server URL and name, as returned by AutoUpdate.parseUpdateInfo.
 */
package app.ui.actions;

public class ServerEndpoint {
	public final String url;
	public final String name;
	public ServerEndpoint(final String url, final String name) {
		this.url = url;
		this.name = name;
	}
}
