package app.diagram2;

import app.config2.PlatformFlags;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/** DiagramNameProperties provides and manages a diagram property page
 *  with name, parent model, viewpoint and zoom ratio.
 */
public class DiagramNameProperties extends DiagramPropertySource
{
	/** Creates a DiagramNameProperties object
	 */
	public DiagramNameProperties( PropertyPanel parent )
	{
		super(parent);
	}

	/** Initializes this DiagramNameProperties with property descriptions.
	 *  @param host the PropertySource that receives the property descriptions.
	 */
	@Override
	protected void populateProperties( PropertySource host )
	{
		// Properties are created in display order: name, parent model, optional viewpoint, then
		// zoom ratio. Project management items always come last.
		PropertyFactory factory = PropertyFactory.getInstance();

		// Add Name property
		factory.createProperty(host, "Name", "", "Name");
		
		// Add Parent model property
		factory.createProperty(host, "Parent model", "", "ConstantString");
		
		// Add Viewpoint property, for setting the diagram's viewpoint
		if ( PlatformFlags.viewpointsEnabled )
		{
			factory.createProperty(host, "Viewpoint", "", "viewpointProperty", new ViewpointProperty(this, diagram));
		}

		// Add Zoom ratio property, for choosing from a list or entering a value
		factory.createProperty(host, "Zoom ratio", "", "StringSelection");

		addProjectManagementProperties(host);
	}
}
