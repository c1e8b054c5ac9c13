/*
 * Fills the "File" menu folder when the menu registry opens and removes what it added when the
 * registry closes. handleOpen appends InstanceSpec entries to the shared actions list in position
 * order, gating most entries on ConfigManager paths, then inserts them all into the folder.
 * handleClose deletes each entry's data object and clears the list, so handleOpen must have run
 * before it for there to be anything to remove.
 */
package app.filemenu;

import org.openide.loaders.DataFolder;

import app.menu3.MenuRegistry;

public class FileMenuExtension extends actions2.LifecycleHandler {

	/**
	 * Shared between handleOpen, which fills it, and handleClose, which deletes and clears its
	 * entries.
	 */
	private actions2.InstanceSpecList actions = new actions2.InstanceSpecList();

	@Override
	public void handleOpen(MenuRegistry def) {

		DataFolder folder = def.createMenuFolder("File");

		app.config.ConfigManager cm = app.config.ConfigManager.getInstance(true);

		// Position counter; each added entry takes the current value, then it advances.
		int i = 1;

		if (cm.exists("Menu/File") && cm.exists("Menu/File/New Diagram")) {
			actions.add(new actions2.InstanceSpec(app.diagram8.NewDiagramMenu.class, i++));
		}
		// Example: with New Diagram present, i goes from 1 to 2 and then 10, so Save Project gets
		// 10; without it, Save Project gets 9.
		i += 8;

		if (cm.exists("Menu/File") && cm.exists("Menu/File/Save Project")) {
			actions.add(new actions2.InstanceSpec(app.ixdevan.SaveProjectAction.class, i++));
			actions.add(new actions2.InstanceSpec(true, i++));
		}
		// Both close actions are added whatever the configuration says.
		actions.add(new actions2.InstanceSpec(app.ixdevan.CloseDiagramAction.class, i++));
		actions.add(new actions2.InstanceSpec(app.ixdevan.CloseAllDiagramsAction.class, i++));
		actions.add(new actions2.InstanceSpec(true, i++));

		if (cm.exists("Menu/File") && cm.exists("Menu/File/Project Properties")) {
			actions.add(new actions2.InstanceSpec(ProjectPropertiesAction.class, i++));
			actions.add(new actions2.InstanceSpec(true, i++));
		}

		// Unlike its neighbours, this entry checks only its own path and not "Menu/File".
		if (cm.exists("Menu/File/Project-based Quality Checker")) {
			actions.add(new actions2.InstanceSpec(app.menu.file.QualityCheckerAction.class, i++));
		}

		if (cm.exists("Menu/File") && cm.exists("Menu/File/Import")) {
			actions.add(new actions2.InstanceSpec(app.menu.file.ImportMenu.class, i++));
		}

		if (cm.exists("Menu/File") && cm.exists("Menu/File/Export")) {
			actions.add(new actions2.InstanceSpec(app.export6.ExportMenu.class, i++));
		}

		if (cm.exists("Menu/File") && cm.exists("Menu/File/Print")) {
			actions.add(new actions2.InstanceSpec(PrintDiagramsAction.class, i++));
		}

		// All entries go into the folder in one call, once the list is complete.
		def.insertItems(folder,actions.getEntries());
	}

	@Override
	public void handleClose(MenuRegistry def) {
		// Deletes every entry's data object, then clears the list; a delete that throws is logged
		// and the rest go on.
		actions2.InstanceSpec entries[] = actions.getEntries();
		if (entries != null) {
			try {
				for (actions2.InstanceSpec entry : entries) {
					try {
						entry.getDataObject().delete();
					} catch (Exception e) {
						app.util.Logger.logError(e);
					}
				}
				// The list is cleared only after the delete loop; if clearing throws, the outer
				// catch logs it.
				actions.clear();
			} catch (Exception e){
				app.util.Logger.logError(e);
			}
		}
	}
}
