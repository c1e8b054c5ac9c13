package v.roseimport;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

/**
 *  Rose file filter 
 * 
 */
class RoseFileFilter extends FileFilter {

	/**
	 * Stored but not used by accept or getDescription.
	 */
	final RoseImportPanel panel;
	
	/**
	 *  filter
	 * 
	 * @param rif panel
	 */
	RoseFileFilter(RoseImportPanel rif) {
		super();
		this.panel = rif;
	}

	/**
	 *  accept
	 * 
	 * @return boolean
	 */
	@Override
	public boolean accept(File f) {
		// Directories pass so the chooser can navigate; the extension match is case-sensitive, so
		// ".MDL" is not shown.
		return (
			f.isDirectory()
				|| f.getName().endsWith(".mdl")
				|| f.getName().endsWith(".cat"));
	}

	/**
	 *  get description
	 * 
	 * @return String
	 */
	@Override
	public String getDescription() {
		return LanguageManager
			.getInstance()
			.translate("Rose File (*.mdl, *.cat)");
	}
}
