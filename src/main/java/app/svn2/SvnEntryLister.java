/*
 * Turns the lines that splitLines returns for a URL into tree items, choosing the item type from
 * the form of each line. The three listEntries overloads differ only in which parent URL and root
 * they pass.
 */
package app.svn2;

import app.vcs.model.AbstractItem;
import app.vcs.model.TagItem;
import java.util.ArrayList;
import java.util.List;

public class SvnEntryLister {

	private final SvnHelper svnClient;

	public SvnEntryLister(SvnHelper svnClient) {
		this.svnClient = svnClient;
	}

	public AbstractItem[] listEntries(String aUri, String aRoot) {
		String[] lines = svnClient.splitLines(aUri);
		if (lines != null) {
			List<AbstractItem> projects = new ArrayList<AbstractItem>();
			for (String line : lines) {
				// A trailing slash marks a branch, stored without the slash (trunk/ becomes
				// trunk); a .vpp ending in any case marks a project; anything else becomes a
				// ProjectNode.
				if (line.endsWith("/")) {
					line = line.substring(0, line.length() - 1);
					projects.add(new BranchNode(new SvnLocation(aRoot, aUri, line)));
				} else if (line.toLowerCase().endsWith(".vpp")) {
					projects.add(new SvnProject(new SvnLocation(aRoot, aUri, line)));
				} else {
					projects.add(new ProjectNode(new SvnLocation(aRoot, aUri, line)));
				}
			}
			// Null is returned both when splitLines gives null and when it gives no lines.
			if (!projects.isEmpty()) {
				return projects.toArray(new AbstractItem[projects.size()]);
			}
		}
		return null;
	}

	public AbstractItem[] listEntries(SvnUrl url) {
		String u = url.getUrl();
		return listEntries(u, u);
	}

	/**
	 * The parent must be a BranchNode; its full URL becomes the new parent URL while its root is
	 * kept.
	 */
	public AbstractItem[] listEntries(TagItem aParent) {
		SvnLocation location = ((BranchNode) aParent).getLocation();
		return listEntries(location.getFullUrl(), location.getRoot());
	}

}
