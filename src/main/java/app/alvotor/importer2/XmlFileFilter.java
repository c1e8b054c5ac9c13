package app.alvotor.importer2;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.Translator;

/**
 * Shows directories for navigation and files ending in .xml, in any case.
 */
class XmlFileFilter extends FileFilter {
	final AlvotorExportDialog dialog;
	
	XmlFileFilter(AlvotorExportDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public boolean accept(File pathName){
		if (!pathName.isDirectory() && !pathName.getName().toLowerCase().endsWith(".xml"))
			return false;
		else
			return true;
	}

	@Override
	public String getDescription(){
		return Translator.translate("AlvoTor Model Exchange File Format (*.xml)");
	}
}
