package app.xml;

import org.w3c.dom.Node;

/**
 * A text, CDATA or comment node of an XML document.
 */
public class XmlText extends XmlNode
{
	XmlText(Node node)
	{
		super(node);
	}

	public String getText()
	{
		return node.getNodeValue();
	}

	public String getData()
	{
		return getText();
	}

	public String value()
	{
		return getText();
	}

	public void setText(String text)
	{
		node.setNodeValue(text);
	}

	public void setValue(String text)
	{
		setText(text);
	}
}
