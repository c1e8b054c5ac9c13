package app.net.session;

import app.checkin.serial.ProjectUser;
import app.vcs.model.ItemConstants;

/**
 * Holds the user list passed into a project import.
 */
public class ItemsHolder extends ItemConstants {
	private ProjectUser[] items;

	public ProjectUser[] getItems() {
		return items;
	}

	public void setItems(ProjectUser[] userNames)
	{
		this.items = userNames;
	}

	// The import request's fields under the names the create-project dialog sets them by, as
	// AbstractImportDialog.getItems fills them: the repository node, the project name, the
	// comment, the project mode and the import path.

	public void setSource(ProjectSource source) {
		setParent(source);
	}

	public void setName(String name) {
		setPath(name);
	}

	public void setDisplayName(String name) {
		setPath(name);
	}

	public void setComment(String comment) {
		setBranch(comment);
	}

	public void setProjectMode(int mode) {
		setCount(mode);
	}

	public void setImportPath(String path) {
		setLabel(path);
	}
}
