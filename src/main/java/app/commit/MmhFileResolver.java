package app.commit;

import java.io.File;

import app.vcs.model.RemoteItem;

/**
 * Resolves the hash file for an item to a local path with the "mmh" extension, at the item's own
 * revision.
 */
public class MmhFileResolver extends ProjectHashReader {

	private final RepositoryService service;

	public MmhFileResolver(RepositoryService aService) {
		super();
		service = aService;
	}

	@Override
	protected File getHashFile(RemoteItem aItem, File aDefaultDir) {
		int itemRevisionNumber = aItem.getRevisionNumber();
		return service.buildLocalPath(aItem, aDefaultDir, "mmh", itemRevisionNumber);
	}
}
