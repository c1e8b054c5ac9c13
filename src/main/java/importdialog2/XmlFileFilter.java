/*
 * File chooser filter for ERwin imports that accepts directories, so the user can move through
 * folders, and files whose name ends in ".xml" in any case. null is rejected.
 */
package importdialog2;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

class XmlFileFilter extends FileFilter {

	@Override
	public boolean accept(File file) {
		boolean retVal = false;

		if (file != null) {
			retVal = file.isDirectory();
			if (!retVal
					&& file.getName().toLowerCase().endsWith(".xml")) {
				retVal = true;
			}
		}

		return retVal;
	}

	@Override
	public String getDescription() {
		return LanguageManager.getInstance().translate("XML of AllFusion ERwin Data Modeler Project (*.xml)");
	}
}
