/*
 * Extends the styled element properties with two file-path rows, "Image" and "Linked file", added
 * after the inherited model properties.
 */
package app.diagram2;

import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

public class ImageFileProperties extends StyledElementProperties {

    public ImageFileProperties(PropertyPanel panel) {
        super(panel);
    }

    @Override
    protected void addModelProperties(PropertySource parent) {
        super.addModelProperties(parent);
        PropertyFactory factory = PropertyFactory.getInstance();
        // Both descriptors hold this source and cast its element to PathUtil each time they are
        // read.
        factory.createProperty(parent,
                               "Image",
                               "",
                               "FilePath",
                               new ImagePathDescriptor(this));
        factory.createProperty(parent,
                               "Linked file",
                               "",
                               "FilePath",
                               new LinkedFilePathDescriptor(this));
    }
}
