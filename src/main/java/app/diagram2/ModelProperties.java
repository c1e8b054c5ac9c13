/*
 * Fills the property sheet of a model diagram with Name, a constant Parent model, an optional
 * Viewpoint and the project management properties.
 */
package app.diagram2;

import app.config2.PlatformFlags;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/**
 * The type Model properties.
 */
public class ModelProperties extends DiagramPropertySource {
	/**
     * Instantiates a new Model properties.
     *
     * @param host the host
     */
    public ModelProperties(PropertyPanel host) {
		super(host);
	}
	
	@Override
    protected void populateProperties(PropertySource result) {
		PropertyFactory fact = PropertyFactory.getInstance();
	    fact.createProperty(result, "Name", "", "Name");
	    fact.createProperty(result, "Parent model", "", "ConstantString");
        // Viewpoint appears only while the platform flag is set; its accessor gets this source and
        // the inherited diagram.
        if (PlatformFlags.viewpointsEnabled) {
		    fact.createProperty(result, "Viewpoint", "", "viewpointProperty", new ViewpointProperty(this, diagram));
        }
	    addProjectManagementProperties(result);
	}
}
