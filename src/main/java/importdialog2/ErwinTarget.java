/*
 * Import target for ERwin XML files; runImport only records the path in the recent ERwin import
 * list.
 */
package importdialog2;

import app.settings2.OptionsRegistry;
import app.dialog.DialogWindow;

public class ErwinTarget extends ImportTarget {

	public ErwinTarget(DialogWindow wizard) {
		super(wizard);
	}

	@Override
	protected void runImport(String file) {
		OptionsRegistry.getInstance().getRecentImportErWin().add(file);
	}

}
