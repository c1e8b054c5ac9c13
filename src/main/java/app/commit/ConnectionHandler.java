package app.commit;

import app.vcs.model.NameMatcher;

/**
 * Owns a connection. It can swap its service, describe items, and disconnect.
 */
public interface ConnectionHandler {
	public void disconnect();

	public void reset();

	public String describeItem(NameMatcher aItem);

	public void setService(RepositoryService aNewService);

	public String getDisplayName();
}
