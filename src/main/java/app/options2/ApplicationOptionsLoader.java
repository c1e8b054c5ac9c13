/*
 * Reads an XML-formatted options file and passes each top-level title element to the matching
 * reader from a new OptionRegistry, which stores the values in the given OptionsRegistry. The
 * document is closed after the load, whether it succeeds or throws.
 */
package app.options2;

import java.io.File;
import java.util.Iterator;

import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;
import app.xml.XmlDocument2;

public class ApplicationOptionsLoader
{
	private static final String rootTag = "ApplicationOptions";

	public ApplicationOptionsLoader()
	{
	}

	public static boolean loadOptions(File file, OptionsRegistry settings)
	{
		if (file == null)
			return false;
		if (!file.exists())
			return false;
		if (file.isDirectory())
			return false;
		// The extension test ignores case, so a name ending in .PROPERTIES is accepted, but the
		// content is still parsed as XML.
		if (!file.getName().toLowerCase().endsWith(".properties"))
			return false;
		
		XmlDocument2 doc = new XmlDocument2();
		try
		{
			XmlElement root = doc.load(file).getRootElement();
			if (root.getTagName().equals(rootTag))
			{
				OptionRegistry reg = new OptionRegistry();
			
				Iterator i = root.getChildren(OptionReader.titleKey);

				if (i != null)
				{
					while (i.hasNext())
					{
						XmlElement option = (XmlElement) i.next();
						OptionReader reader = reg.findOption(option);
						if (reader != null)
						{
							// run logs any exception thrown by one reader, so the remaining title
							// sections are still applied.
							reader.run(option, settings);
						}
					}
				}
			}
		}
		finally
		{
			try
			{
				doc.close();
			}
			catch(Throwable e)
			{
				// failures while releasing the document are ignored
			}
		}
		// True only means the file passed the checks and loaded, even when the root tag differs or
		// no title matched.
		return true;
	}
	
	public static void main(String[] args)
	{
		Logger.setDebugMode(true);
		File file = new File("C:/.jaltator.properties");
		OptionsRegistry settings = OptionsRegistry.getInstance();
		ApplicationOptionsLoader.loadOptions(file, settings);
	}
}
