package app.translator;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter of the save chooser: a save always writes the compressed form, so it shows folders and
 * compressed language files.
 */
class CompressedLanguageFileFilter extends FileFilter 
{
	public boolean accept(File f) 
	{
		return f.isDirectory() || f.getPath().endsWith(TranslationStore.COMPRESSED_EXTENSION);
	}

	public String getDescription() 
	{
		return "Compressed Language Files (*" + TranslationStore.COMPRESSED_EXTENSION + ")";
	}
}
