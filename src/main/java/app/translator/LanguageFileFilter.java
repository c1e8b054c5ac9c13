/*
 * File chooser filter that shows every directory, so the user can navigate, plus files whose path
 * ends in .lng or .lngz, matched case-sensitively.
 */
package app.translator;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class LanguageFileFilter extends FileFilter
	{
	public boolean accept(File f)
		{
		if (f
				.isDirectory())
			{
			return true;
			}
		String fileName = f
				.getPath();
		if (!fileName
				.endsWith(".lng")
				&& !fileName
						.endsWith(".lngz"))
			{
			return false;
			}
		return true;
		}

	public String getDescription()
		{
		return "Modeler Language Files (*.lng, *.lngz)";
		}
	}
