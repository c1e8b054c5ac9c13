package v.xmldoc;

import app.xml.XmlDocument2;

/**
 * The document its caller makes under this name and hands on where an XmlDocument2 is wanted.
 */
public class XmlDocument extends XmlDocument2
{
}
