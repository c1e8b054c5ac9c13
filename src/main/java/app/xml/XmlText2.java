package app.xml;

import org.w3c.dom.Node;

/**
 * A text or CDATA node of an XML document (comments are plain XmlText).
 */
public class XmlText2 extends XmlText
{
	XmlText2(Node node)
	{
		super(node);
	}
}
