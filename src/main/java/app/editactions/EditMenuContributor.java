/*
 * Adds entries to the Edit menu folder when a lifecycle opens and deletes them when it closes.
 * menuItems is the shared state. handleOpen fills it, but only when the configuration contains
 * "Menu/Edit", and hands its entries to the registry. handleClose deletes each entry's data object
 * and then empties the list.
 */
package app.editactions;

import org.openide.loaders.DataFolder;

import app.config.ConfigManager;
import actions2.InstanceSpec;
import actions2.InstanceSpecList;
import actions2.LifecycleHandler;
import app.menu3.MenuRegistry;
import app.util.Logger;

public class EditMenuContributor extends LifecycleHandler {

	private InstanceSpecList menuItems = new InstanceSpecList();

	@Override
	public void handleOpen(MenuRegistry registry) {

		DataFolder folder = registry.createMenuFolder("Edit");
		ConfigManager config = ConfigManager.getInstance(true);

		if (config.contains("Menu/Edit")) {

			// Calling handleOpen again before handleClose appends these two specs a second time.
			this.menuItems.add(new InstanceSpec(EditMenu.class, 0));
			this.menuItems.add(new InstanceSpec(true, 1));

		}

		registry.insertItems(folder, menuItems.getEntries());
	}

	@Override
	public void handleClose(MenuRegistry registry) {

		InstanceSpec[] entries = menuItems.getEntries();

		// A null entries array skips the cleanup entirely.
		if (entries != null) {

			try {

				// A failed delete is logged and the rest go on, so the list is always cleared.
				for (InstanceSpec entry : entries) {

					try {
						entry.getDataObject().delete();
					} catch (Exception ex) {
						Logger.logException(ex);
					}
				}

				menuItems.clear();

			} catch (Exception ex) {

				Logger.logException(ex);
			}

		}

	}

}
