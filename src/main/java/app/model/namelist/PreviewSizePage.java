/*
 * Builds a diagram property page by adding basic properties, a preview size ratio, presentation
 * options and project management properties, in that order.
 */
package app.model.namelist;

import app.diagram2.DiagramPropertySource;
import app.diagram2.PropertySource;
import app.property.ConstructedStringValueProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;
import app.ui.property.PreviewSizeEditor;

public class PreviewSizePage extends DiagramPropertySource
{

public PreviewSizePage(PropertyPanel panel)
{
	super(panel);
}

protected void populateProperties(PropertySource propertySource)
{
	addBasicProperties(propertySource);
	// It sits between the basic and presentation sections, so the ratio is listed after the basic
	// properties.
	addPreviewSizeRatio(propertySource);
	addPresentationOptions(propertySource);
	addProjectManagementProperties(propertySource);
}

private void addPreviewSizeRatio(PropertySource propertySource)
{
	// Creates a "StringSelection" property whose value comes from a ConstructedStringValueProperty
	// built from the PreviewSizeEditor class and the current diagram.
	PropertyFactory.getInstance().createProperty(
			propertySource,
			"Preview size ratio(%)",
			"",
			"StringSelection",
			new ConstructedStringValueProperty(PreviewSizeEditor.class, getDiagram()));
}

}
