package app.perforce.sync;

import java.util.ArrayList;
import java.util.List;

import app.db.SlashPathUtils;
import app.remote.FileItem;
import app.remote.FolderItem;
import app.remote.ItemKey;
import app.remote.RemoteAddress;
import app.remote.ServerReference;
import app.remote.VersionedFileItem;
import teamwork.ui.NamedItem;

/**
 * Lists a Perforce server for the repository browser: its depots, and in a depot folder its
 * sub-folders (FileItem, which open further), its projects (.vpp, VersionedFileItem) and its
 * other files (FolderItem). Null when p4 gives nothing.
 */
public class RepositoryLister {
	private static final String DEPOT_ROOT = "//";

	private final PerforceClient client;

	public RepositoryLister(PerforceClient client) {
		this.client = client;
	}

	public NamedItem[] listChildren(ServerReference server) {
		RemoteAddress address = server.getServer();
		String[] depots = this.client.listWorkspaces(address);
		if (depots == null) {
			return null;
		}
		List<NamedItem> items = new ArrayList<NamedItem>();
		for (String depot : depots) {
			items.add(new FileItem(new ItemKey(address, DEPOT_ROOT, depot)));
		}
		return items.isEmpty() ? null : items.toArray(new NamedItem[items.size()]);
	}

	public NamedItem[] listContents(FileItem folder) {
		ItemKey key = folder.getKey();
		RemoteAddress address = key.getServer();
		String path = key.getUniqueName();
		List<NamedItem> items = new ArrayList<NamedItem>();
		String[] dirs = this.client.listFiles(address, path);
		if (dirs != null) {
			for (String dir : dirs) {
				items.add(new FileItem(new ItemKey(address, path, SlashPathUtils.getFileName(dir))));
			}
		}
		String[] files = this.client.listFolder(address, path);
		if (files != null) {
			for (String file : files) {
				String name = SlashPathUtils.getFileName(file);
				ItemKey fileKey = new ItemKey(address, path, name);
				if (name.toLowerCase().endsWith(".vpp")) {
					items.add(new VersionedFileItem(fileKey));
				} else {
					items.add(new FolderItem(fileKey));
				}
			}
		}
		return items.isEmpty() ? null : items.toArray(new NamedItem[items.size()]);
	}
}
