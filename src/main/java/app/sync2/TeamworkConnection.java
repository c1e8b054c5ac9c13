package app.sync2;

import app.model8.VcsModule;
import app.ui3.SubscriptionTier;
import app.vcs.sync.ServerInfo;
import teamwork.ui.ItemType;

/**
 * The connection a team work client holds after a successful connect: the module it went through,
 * the repository it reached, the server it logged in to and the project opened on it.
 */
public class TeamworkConnection {

	private final VcsModule module;
	private final ItemType repository;
	private final ServerInfo server;
	private SubscriptionTier tier = SubscriptionTier.Unlimit;
	private ItemType workingProject;

	public TeamworkConnection(VcsModule module, ItemType repository, ServerInfo server) {
		this.module = module;
		this.repository = repository;
		this.server = server;
	}

	public VcsModule getModule() {
		return module;
	}

	/**
	 * The repository reached; callers read it under each of these names.
	 */
	public ItemType getRepository() {
		return repository;
	}

	public ItemType getRepositoryConnection() {
		return repository;
	}

	public ItemType getSource() {
		return repository;
	}

	public ItemType getLocation() {
		return repository;
	}

	public ItemType getValue() {
		return repository;
	}

	public ItemType getWorkspace() {
		return repository;
	}

	public ItemType getSession() {
		return repository;
	}

	public ServerInfo getServer() {
		return server;
	}

	public SubscriptionTier getTier() {
		return tier;
	}

	public void setTier(SubscriptionTier tier) {
		this.tier = tier;
	}

	public ItemType getWorkingProject() {
		return workingProject;
	}

	public void setWorkingProject(ItemType workingProject) {
		this.workingProject = workingProject;
	}

	public boolean isProjectOpen() {
		return workingProject != null;
	}

	public boolean isConnected() {
		return repository != null;
	}

	public VcsModule getConfig() {
		return module;
	}

	/** The server logged in to, which tells its version. */
	public ServerInfo getInfo() {
		return server;
	}

	/** The local folder the connection's workspace is kept in: its module's path. */
	public String getWorkspaceLocation() {
		return module == null ? null : module.getPath();
	}

	/** The module connected through, the settings of the connection. */
	public VcsModule getConnection() {
		return module;
	}
}
