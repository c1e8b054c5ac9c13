/*
 * Package properties with one extra "Show Component Option" string-selection row. The row is
 * placed before the inherited tagged-value rows and is backed by a ShowComponentOptionDescriptor
 * that reads and writes the option through this source's diagram.
 */
package app.diagram2;

import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

public class ShowComponentOptionProperties extends PackageProperties {

	private static final String SHOW_COMPONENT_OPTION = "Show Component Option"; //$NON-NLS-1$
	
    public ShowComponentOptionProperties(PropertyPanel panel) {
        super(panel);
    }

    @Override
    protected void addTaggedValueProperties(ParentProperty parent, PropertyFactory factory) {
    	factory.createProperty(parent, SHOW_COMPONENT_OPTION, "", "StringSelection", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    			new ShowComponentOptionDescriptor(this));
    	super.addTaggedValueProperties(parent, factory);
    }
}
