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
}
