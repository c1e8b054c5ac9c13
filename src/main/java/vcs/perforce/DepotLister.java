/*
 * Builds the browsing tree for a Perforce connection by asking a P4Adapter for names and wrapping
 * each in a tree item. Depots come first from a ConnectionSpec; each folder is then expanded
 * through its PerforceLocation into subfolders and files.
 */
package vcs.perforce;

import java.util.ArrayList;
import java.util.List;

import app.vcs.model.AbstractItem;

public class DepotLister {
	
	private final P4Adapter client;
	
	public DepotLister(P4Adapter client) {
		this.client = client;
	}

	/**
	 * Each depot becomes a FolderItem rooted at "//". A null answer from the adapter gives null,
	 * and an empty answer gives an empty array.
	 */
	public AbstractItem[] listDepotEntries(ConnectionSpec item) {
		PerforceConnection conn = item.getSpec();
		String[] depots = client.listDepots(conn);
		if (depots != null) {
			int nDepots = depots.length;
			AbstractItem[] dirItems = new AbstractItem[nDepots];
			for (int i = 0; i < nDepots; i++) {
				String name = depots[i];
				dirItems[i] = new FolderItem(new PerforceLocation(conn, "//", name));
			}
			return dirItems;
		} else {
			return null;
		}
	}

	/**
	 * Subfolders are added before files, so folders always precede files in the result. An empty
	 * listing returns null rather than an empty array.
	 */
	public AbstractItem[] listChildren(FolderItem item) {
		PerforceLocation data = item.getLocation();
		PerforceConnection connData = data.getConnection();
		String relPath = data.getFullPath();
		List<AbstractItem> itemList = new ArrayList<AbstractItem>();
		{
			String[] subdirs = client.listSubdirs(connData, relPath);
			if (subdirs != null) {
				for (int i = 0; i < subdirs.length; i++) {
					String name = subdirs[i];
					itemList.add(new FolderItem(new PerforceLocation(
							connData, relPath, name)));
				}
			}
		}
		{
			String[] files = client.listFiles(connData, relPath);
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					String name = files[i];
					// The test ignores case, so "Plan.VPP" also becomes a PerforceFile; all other
					// names become plain PerforceItems.
					if (name.toLowerCase().endsWith(".vpp")) {
						itemList.add(new PerforceFile(new PerforceLocation(connData,
								relPath, name)));
					} else {
						itemList.add(new PerforceItem(new PerforceLocation(connData,
								relPath, name)));
					}
				}
			}
		}
		if (!itemList.isEmpty()) {
			return itemList
					.toArray(new AbstractItem[itemList.size()]);
		} else {
			return null;
		}
	}
}
