package app.commit;

import java.util.List;

/**
 * Holds a provider callback, its items and a connection handler. Every field may be null until
 * set.
 */
public class ProviderConfig {
	private BranchDialogCallback provider;
	private List items;
	private ConnectionHandler handler;

	public void setProvider(BranchDialogCallback aProvider) {
		this.provider = aProvider;
	}

	public BranchDialogCallback getProvider() {
		return this.provider;
	}

	public List getItems() {
		return this.items;
	}

	public void setItems(List aItems) {
		items = aItems;
	}

	public ConnectionHandler getHandler() {
		return this.handler;
	}

	public void setHandler(ConnectionHandler aHandler) {
		this.handler = aHandler;
	}
}
