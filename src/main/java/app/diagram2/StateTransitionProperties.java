/*
 * Adds a "State" selection, backed by a StateTransitionAccessor over this page's element, to the
 * model properties of a StateTransition element.
 */
package app.diagram2;

import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/** StateTransitionProperties provides a property source specific to a 
 *  DiagramElement of type StateTransition.
 */
public class StateTransitionProperties extends StyledElementProperties
{
	private static final String stateLabel = "State";

	public StateTransitionProperties( PropertyPanel parent )
	{
		super(parent);
	}

	@Override
	protected void addModelProperties( PropertySource host )
	{
		PropertyFactory factory = PropertyFactory.getInstance();
		// Created before the superclass's model properties are added.
		factory.createProperty(host, stateLabel, "", "StringSelection", new StateTransitionAccessor(this));
		super.addModelProperties(host);
	}
}
