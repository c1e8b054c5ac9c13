package app.xml;

import java.io.File;
import java.io.InputStream;
import java.io.UncheckedIOException;

import app.util.Logger;

/**
 * An XML document that is read from and written to files and streams by the stores of the
 * plug-in and template lists: a file or stream that cannot be read gives null, not an exception.
 */
public class XmlSerializer extends XmlDocument
{
	/** Reads the file as this document; null when it cannot be read or parsed. */
	public XmlDocument parseFile(File file, boolean ignored)
	{
		try
		{
			return parse(file);
		}
		catch (UncheckedIOException e)
		{
			Logger.logError(e);
			return null;
		}
	}

	/** Reads the stream (which stays open) as this document; null when it cannot be parsed. */
	public XmlDocument parseStream(InputStream in, boolean ignored)
	{
		try
		{
			return parse(in);
		}
		catch (UncheckedIOException e)
		{
			Logger.logError(e);
			return null;
		}
	}

	/** Writes this document to the file. */
	public boolean writeFile(File file, boolean indent)
	{
		return write(file, indent);
	}
}
