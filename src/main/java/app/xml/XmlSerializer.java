package app.xml;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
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

	/**
	 * Writes the document to the stream in the given encoding (its declaration names it); false
	 * when the encoding is unknown or writing fails.
	 */
	public static boolean write(XmlDocument doc, OutputStream out, boolean indent, String encoding)
	{
		try
		{
			String text = serialize(doc.node, indent)
					.replaceFirst("encoding=\"UTF-8\"", "encoding=\"" + encoding + "\"");
			out.write(text.getBytes(Charset.forName(encoding)));
			out.flush();
			return true;
		}
		catch (Exception e)
		{
			Logger.logError(e);
			return false;
		}
	}

	/** The node (an element of a document) as XML text, without a declaration. */
	public String serialize(org.w3c.dom.Node node)
	{
		return XmlDocument.serialize(node, false);
	}
}
