/*
 * Fetches a teamwork item at a path and version through TeamworkItemClient, using the repository's
 * branch name for the entry, its connection info and its project path.
 */
package app.net.session;

import app.checkin.serial.TwFileValueResult;

public class ItemListFetcher {
	private final VptsRepository repository;

	public ItemListFetcher(VptsRepository repository) {
		this.repository = repository;
	}

	public TwFileValueResult findItemList(ProjectEntry entry, String path,
			int version) {
		TeamworkItemClient client = new TeamworkItemClient();
		return client.getTeamworkItem(repository.getBranchName(entry),
				entry.getConnectionInfo(), entry.getProjectPath(), path,
				version);
	}
}
