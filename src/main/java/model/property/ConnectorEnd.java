/*
 * Presents one end of a connector to the property sheet, resolving the end element afresh on every
 * call. Association2 connectors use getFrom/getTo, and other relationships use
 * getFromModelElement/getToModelElement. "Name" is handled specially; all other ids go to
 * ElementPropertyNode without a diagram context.
 */
package model.property;

import app.diagram2.ElementPropertyNode;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelRelationship;

/**
 * Handler for the "from" and "to" ends of a connector.
 */
public class ConnectorEnd implements PropertyAccessor, ElementProvider
{

	@Override
	public String toString()
	{
		return "";
	}

	private ModelRelationship connector;
	private boolean isFlow;
	private char end; // from or to
	public static char FROM = 'f';
	public static char TO = 't';

	/**
	 * Creates a new <code>ConnectorEnd</code> instance.
	 *
	 * @param element a <code>ModelRelationship</code> value
	 */
	public ConnectorEnd(ModelRelationship element, char end)
	{
		// end is compared only against FROM, so any other value, not just TO, selects the "to"
		// end.
		this.connector = element;
		this.end = end;

		if (connector instanceof Association2)
		{
			isFlow = true;
		}
		else
		{
			isFlow = false;
		}
	}

	public ModelElement3 getModelElement()
	{
		if (end == FROM)
		{
			if (isFlow)
			{
				return ((Association2) connector).getFrom();
			}
			else
			{
				return connector.getFromModelElement();
			}
		}
		else
		{
			if (isFlow)
			{
				return ((Association2) connector).getTo();
			}
			else
			{
				return connector.getToModelElement();
			}
		}

	}

	public Object getProperty(String id)
	{

		ModelElement3 element = getModelElement();

		// For "Name" the element itself is returned rather than a string.
		if ("Name".equals(id))
		{
			return element;
		}
		else
		{

			return ElementPropertyNode.getProperty(element, id);
		}
	}

	public boolean setProperty(String id, Object value)
	{

		ModelElement3 element = getModelElement();
		if ("Name".equals(id))
		{
			// The cast requires value to be a String; renaming writes the end element's nickname
			// directly.
			element.setNickname((String) value);
			return true;
		}
		else
		{

			return ElementPropertyNode.setProperty(element, id, value);
		}
	}

	public boolean isPropertyReadOnly(String id)
	{

		ModelElement3 element = getModelElement();

		if ("Name".equals(id))
		{
			// "Name" always reports read-only, regardless of the end element.
			return true;
		}
		else
		{
			return ElementPropertyNode.isReadOnly(element, id);
		}
	}
}
