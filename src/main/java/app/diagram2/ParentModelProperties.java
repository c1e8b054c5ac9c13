package app.diagram2;

import app.config2.PlatformFlags;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/** ParentModelProperties provides and manages a diagram property page
 *  with name, parent model and viewpoint.
 */
public class ParentModelProperties extends DiagramPropertySource
{
	/** Creates a ParentModelProperties object
	 */
	public ParentModelProperties( PropertyPanel parent )
	{
		super(parent);
	}

	/** Initializes this ParentModelProperties with property descriptions.
	 *  @param host the PropertySource that receives the property descriptions.
	 */
	@Override
	protected void populateProperties( PropertySource host )
	{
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

		addProjectManagementProperties(host);
	}
}
