package v.saimporter;

import java.io.File;
import java.io.FileFilter;

/**
 * Picks the XML files of an export folder: the files a folder import reads, one model file each.
 */
public class XmlFileFilterFactory implements FileFilter
{
	public boolean accept(File file)
	{
		return file.isFile() && file.getName().toLowerCase().endsWith(".xml");
	}
}
