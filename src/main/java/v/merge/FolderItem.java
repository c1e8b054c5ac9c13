/*
 * Folder tree node that wraps a VersionSpec. Its name is the spec's version, isFolder is always
 * true, and two nodes are equal when their specs are equal.
 */
package v.merge;

import app.model8.ItemProvider;
import app.model8.Marker2;
import teamwork.ui.BaseTreeNode;

public class FolderItem extends BaseTreeNode implements ItemProvider {
	private VersionSpec info;

	public FolderItem(VersionSpec info) {
		this.info = info;
		this.setName(this.info.getVersion());
	}

	@Override
	public boolean equals(Object object) {
		if(object == this) return true;
		if(object instanceof FolderItem) {
			return info.equals(((FolderItem) object).getInfo());
		} else return false;
	}

	@Override
	public boolean isFolder() {
		return true;
	}

	public VersionSpec getInfo() {
		return info;
	}

	public Marker2 getItem() {
		return getInfo();
	}
}
