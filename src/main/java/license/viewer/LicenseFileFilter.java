/*
 * Swing file filter for the browse chooser that shows directories and files ending in .zvpl or
 * .vpl, case-insensitively; a null file is rejected.
 */
package license.viewer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

class LicenseFileFilter extends FileFilter
{
	@Override
	public boolean accept( File _file)
	{
		if( _file != null)
		{
			if( _file.isDirectory())
				return true;
			String name = _file.getName().toLowerCase();
			if( !name.endsWith( ".zvpl") && !name.endsWith( ".vpl"))
				return false;
			return true;
		}
		else
			return false;
	}

	@Override
	public String getDescription()
	{
		// Only the words are translated; the extension pattern is appended unchanged so it reads
		// the same in every language.
		return LanguageManager.getInstance().translate( "License Key") + " (*.zvpl, *.vpl)";
	}
}
