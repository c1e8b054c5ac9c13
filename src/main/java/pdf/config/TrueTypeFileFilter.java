package pdf.config;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File Filter for the file format
 *
 */
class TrueTypeFileFilter extends FileFilter {
	/**
	 * Variables
	 */
	final FontFileDialog dialog;
	
	/**
	 * Constructor for TrueTypeFileFilter
	 * 
	 * @param dialog
	 */
	TrueTypeFileFilter(FontFileDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public boolean accept(File file) {
		// Directories are always accepted so the user can navigate. Files must end in .ttf, in any
		// case.
		if(!file.isDirectory()) {
			//Check the suffix of the file name
			return (file.getName().toLowerCase().endsWith(".ttf"));
		} else {
			return true;
		}
	}
	
	@Override
	public String getDescription() {
		return "True Type Font (*.ttf)";
	}
}
