package app.diagram2;

import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/** StateProperties provides and manages properties specific to a
 *  DiagramElement of type State.
 */
public class StateProperties extends StyledElementProperties
{
	private static final String stateLabel = "State";

	public StateProperties( PropertyPanel parent )
	{
		super(parent);
	}

	/** This page extends superclass content with a "State" qualifier. */
	@Override
	protected void addModelProperties( PropertySource host )
	{
		PropertyFactory factory = PropertyFactory.getInstance();
		factory.createProperty(host, stateLabel, "", "StringSelection", new StateAccessor(this));
		super.addModelProperties(host);
	}
}
