package app.xml;

/**
 * The document class most of the tree makes: an XmlDocument whose reading methods hand back the
 * XmlDocument2 itself.
 */
public class XmlDocument2 extends XmlDocument
{
	public XmlDocument2()
	{
	}
}
