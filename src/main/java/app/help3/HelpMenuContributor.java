/*
 * Fills the Help menu folder on open and empties it on close. handleOpen appends one entry for
 * each configured help item to the builder field, with a boolean-form entry at both ends, and
 * hands the entries to the registry. handleClose deletes each entry's data object and clears the
 * same list. Entries build up across opens, so handleClose has to run before the next handleOpen.
 */
package app.help3;

import org.openide.loaders.DataFolder;

import actions2.InstanceSpec;
import actions2.InstanceSpecList;
import actions2.LifecycleHandler;
import app.fileutil.IdeVersion;
import app.menu3.MenuRegistry;
import app.config.ConfigManager;
import help.ui.HelpManager;
import app.util.Logger;

public class HelpMenuContributor extends LifecycleHandler {

	private InstanceSpecList builder = new InstanceSpecList();
	
	public void handleOpen(MenuRegistry menuRegistry) {
		ConfigManager cm = ConfigManager.getInstance(true);
		if (cm.exists("Menu/Help")) {
			DataFolder df = menuRegistry
					.createMenuFolder("Help");
			// Older IDEs give every entry position 9, in the order Customize UI, web menu, mouse
			// gestures, help contents, about; newer IDEs use the reverse order with rising
			// positions.
			if (IdeVersion.isPreviousIde() || IdeVersion.isOldIde()) {
				builder.add(new InstanceSpec(true, 9));
				builder.add(new InstanceSpec(CustomizeUiAction.class, 9));
				if (cm.exists("Menu/Help/Visual Paradigm on the Web")) {
					builder.add(new InstanceSpec(WebMenu.class, 9));
				}
				if (cm.exists("Menu/Help/Mouse Gestures")) {
					builder.add(new InstanceSpec(MouseGesturesAction2.class, 9));
				}
				// Help contents needs both online help in use and its config path to be present.
				if (HelpManager.useOnlineHelp() && cm.exists("Menu/Help/Help")) {
					builder.add(new InstanceSpec(HelpContentsAction.class, 9));
				}
				if (cm.exists("Menu/Help/About")) {
					builder.add(new InstanceSpec(AboutAction2.class, 9));
				}
				builder.add(new InstanceSpec(true, 9));
			}
			else {
				// Positions start at 5 and rise only when an entry is added. With every config
				// path present, the entries take positions 5 to 11. With none of the optional
				// paths, the entries take 5, then Customize UI at 6, then 7.
				int p = 5;
				builder.add(new InstanceSpec(true, p++));
				if (cm.exists("Menu/Help/About")) {
					builder.add(new InstanceSpec(AboutAction2.class, p++));
				}
				if (HelpManager.useOnlineHelp() && cm.exists("Menu/Help/Help")) {
					builder.add(new InstanceSpec(HelpContentsAction.class, p++));
				}
				if (cm.exists("Menu/Help/Mouse Gestures")) {
					builder.add(new InstanceSpec(MouseGesturesAction2.class, p++));
				}
				if (cm.exists("Menu/Help/Visual Paradigm on the Web")) {
					builder.add(new InstanceSpec(WebMenu.class, p++));
				}
				builder.add(new InstanceSpec(CustomizeUiAction.class, p++));
				builder.add(new InstanceSpec(true, p++));
			}
			
			menuRegistry.insertItems(df, builder.getEntries());
		}
	}

	/**
	 * Deletes each inserted entry's data object, then clears the list. A failure is logged and the
	 * rest go on.
	 */
	public void handleClose(MenuRegistry menuRegistry) {
		InstanceSpec[] il = builder.getEntries();
		try {
			if (il != null) {
				for (InstanceSpec ii : il) {
					try {
						ii.getDataObject().delete();
					} catch (Exception e) {
						Logger.error(e);
					}
				}
				// The list is cleared only when getEntries returned a non-null array, and this
				// happens after every delete has been tried.
				builder.clear();
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}
}
