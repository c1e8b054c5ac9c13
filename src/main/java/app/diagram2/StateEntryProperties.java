/*
 * Adds a "State" selection, backed by a StateEntryAccessor over this page's element, to the model
 * properties of a StateEntry element.
 */
package app.diagram2;

import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/** StateEntryProperties provides a property source specific to a 
 *  DiagramElement of type StateEntry.
 */
public class StateEntryProperties extends StyledElementProperties
{
	private static final String stateLabel = "State";

	public StateEntryProperties( PropertyPanel parent )
	{
		super(parent);
	}

	@Override
	protected void addModelProperties( PropertySource host )
	{
		PropertyFactory factory = PropertyFactory.getInstance();
		// Created before the superclass's model properties are added.
		factory.createProperty(host, stateLabel, "", "StringSelection", new StateEntryAccessor(this));
		super.addModelProperties(host);
	}
}
