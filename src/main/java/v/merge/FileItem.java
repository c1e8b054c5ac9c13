/*
 * Non-folder repository tree leaf that wraps a VersionSpec. Its name is the spec's version, and
 * two leaves are equal when their specs are equal.
 */
package v.merge;

import app.model8.ItemProvider;
import app.model8.Marker2;
import teamwork.ui.RepositoryNode;

public class FileItem extends RepositoryNode implements ItemProvider {
	private VersionSpec info;

	public FileItem(VersionSpec info) {
		this.info = info;
		this.setName(this.info.getVersion());
	}

	@Override
	public boolean equals(Object object) {
		if(object == this) return true;
		if(object instanceof FileItem) return info.equals(((FileItem) object).getInfo());
		else return false;
	}

	@Override
	public boolean isFolder() {
		return false;
	}

	public VersionSpec getInfo() {
		return info;
	}

	public Marker2 getItem() {
		return getInfo();
	}
}
