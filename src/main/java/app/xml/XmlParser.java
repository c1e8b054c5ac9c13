package app.xml;

/**
 * The name some readers give the XML document they parse: an XmlDocument, whose parse and read
 * methods hand back this document.
 */
public class XmlParser extends XmlDocument
{
	public XmlParser()
	{
	}
}
