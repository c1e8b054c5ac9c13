package app.diagram2;

import app.propertyeditor.PropertyPanel;

/** FromToPointProperties is a ConnectorProperties that reports the
 *  "From Point" and "To Point" properties only when the connector has them.
 */
public class FromToPointProperties extends ConnectorProperties
{
	public FromToPointProperties(PropertyPanel host)
	{
		super(host);
	}

	/**
	 * From Point and To Point exist only while the connector has that point. Every other label is
	 * decided by the superclass.
	 */
	@Override
	protected boolean doHasValue(String propertyName)
	{
		if ("From Point".equals(propertyName)) {
			return getConnector().getFromPoint() != null;
		} else if ("To Point".equals(propertyName)) {
			return getConnector().getToPoint() != null;
		} else {
			return super.doHasValue(propertyName);
		}
	}
}
