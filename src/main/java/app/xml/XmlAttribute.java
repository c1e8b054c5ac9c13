package app.xml;

import org.w3c.dom.Attr;

/**
 * One attribute of an element: its name and its value.
 */
public class XmlAttribute
{
	private final Attr attr;

	XmlAttribute(Attr attr)
	{
		this.attr = attr;
	}

	public String getName()
	{
		return attr.getName();
	}

	public String getValue()
	{
		return attr.getValue();
	}

	public void setValue(String value)
	{
		attr.setValue(value);
	}
}
