package app.diagram2;

import app.property.ParentProperty;
import app.propertyeditor.PropertyPanel;

/**
 * A property source that describes no properties
 * 
 */
public class NoOpGroupProperties extends StyledElementProperties {
	/**
	 * Constructor
	 * 
	 * @param host
	 *            Property Panel
	 * 
	 */
	public NoOpGroupProperties(final PropertyPanel host) {
		// This source describes no rows of its own; describeProperties is left empty on purpose.
		super(host);
	}

	/**
	 * Describe properties of this property source by using a parent property
	 * 
	 * @param parentProp
	 *            A parent property
	 */
	@Override
	protected void describeProperties(final ParentProperty parentProp) {
		// Empty
	}
}
