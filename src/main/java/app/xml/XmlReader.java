package app.xml;

import java.io.ByteArrayInputStream;

/**
 * Reads an XML document from a stream, text or bytes; the document read is this reader.
 */
public class XmlReader extends XmlDocument
{
	public XmlReader()
	{
	}

	/** Reads the bytes (an XML file's content) as this document. */
	public <D extends XmlDocument> D parse(byte[] content)
	{
		return parse(new ByteArrayInputStream(content));
	}

	/** The document read. */
	public XmlDocument getDocument()
	{
		return this;
	}

	/** The reader holds no stream open: nothing is left to release. */
	public void close()
	{
	}
}
