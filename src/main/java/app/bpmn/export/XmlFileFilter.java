package app.bpmn.export;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

class XmlFileFilter extends FileFilter {
	
	final ExportDialog dialog;
	
	/**
	 * Constructor
	 * @param dialog The dialog to own the class
	 */
	XmlFileFilter(ExportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean accept(File f) {
		// Directories are always accepted so the user can browse into them; files are shown only
		// when their name ends in ".xml", ignoring case.
		if (!f.isFile() || f.getName().toLowerCase().endsWith(".xml"))
			return true;
		else
			return false;
	}
	
	@Override
	public String getDescription() {
		return LanguageManager.getInstance().translate("BPMN XML File (*.xml)");
	}
	
}// End of XmlFileFilter()
