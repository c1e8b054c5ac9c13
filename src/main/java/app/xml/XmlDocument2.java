package app.xml;

import java.io.File;

/**
 * The document class most of the tree makes: an XmlDocument whose reading methods hand back the
 * XmlDocument2 itself. A file that does not exist gives no document: parse returns null, and
 * getDocument is null until a new document is started.
 */
public class XmlDocument2 extends XmlDocument
{
	private boolean absent;

	public XmlDocument2()
	{
	}

	@Override
	public <D extends XmlDocument> D parse(File file)
	{
		absent = !file.exists();
		return absent ? null : super.parse(file);
	}

	@Override
	public <D extends XmlDocument> D newDocument()
	{
		absent = false;
		return super.newDocument();
	}

	@Override
	public <D extends XmlDocument> D getDocument()
	{
		return absent ? null : super.getDocument();
	}
}
