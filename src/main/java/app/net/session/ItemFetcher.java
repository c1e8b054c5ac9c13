/*
 * Fetches a project's XML at a path and version by passing the repository's branch name for the
 * entry, its connection info and its project path to ProjectXmlClient, returning that result
 * unchanged.
 */
package app.net.session;

import app.checkin.serial.FileServerResult;

public class ItemFetcher {
	private final VptsRepository repository;

	public ItemFetcher(VptsRepository repository) {
		this.repository = repository;
	}

	public FileServerResult findItem(ProjectEntry entry, String path,
			int version) {
		ProjectXmlClient client = new ProjectXmlClient();
		return client.getProjectXml(repository.getBranchName(entry),
				entry.getConnectionInfo(), entry.getProjectPath(), path,
				version);
	}
}
