package teamwork.ui;

/**
 * How a project's status is refreshed: whether the cached (server) status is checked at all,
 * whether an earlier result is enough, and whether the server is asked even so.
 */
public class RefreshOptions {

	public final boolean checkCached;

	public final boolean cachedOnly;

	public final boolean forceRemote;

	public RefreshOptions(boolean checkCached, boolean cachedOnly, boolean forceRemote) {
		this.checkCached = checkCached;
		this.cachedOnly = cachedOnly;
		this.forceRemote = forceRemote;
	}
}
