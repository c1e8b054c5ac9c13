/*
 * Import target for PowerDesigner files; runImport only adds the path to the recent PowerDesigner
 * import list.
 */
package importdialog2;

import app.settings2.OptionsRegistry;
import app.dialog.DialogWindow;

public class PowerDesignerTarget extends ImportTarget {

	public PowerDesignerTarget( DialogWindow wizard) {
		super(wizard);
	}

	@Override
	protected void runImport(String file) {
		OptionsRegistry.getInstance().getRecentImportPowerDesignerDataArchitect().add(file);
	}

}
