/*
 * Adds a "Duration constraint" string-selection row, backed by a TypedReferenceProperty over the
 * element, to the inherited view descriptors and to the described properties.
 */
package app.diagram2;

import app.layout.ShapeLayoutHolder;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.property.TypedReferenceProperty;
import app.propertyeditor.PropertyPanel;

public class DurationConstraintProperties extends StyledElementProperties {

    public DurationConstraintProperties(PropertyPanel panel) {
        super(panel);
    }

    @Override
    protected PropertyEntry[] createViewDescriptors() {
        // This path casts the element without checking it, so it needs the element to be a
        // ShapeLayoutHolder. describeProperties instead skips the row for other elements.
        return super.concatProperties(super.createViewDescriptors(), new PropertyEntry[] {
            new PropertyEntry("Duration constraint", "StringSelection",
                    new TypedReferenceProperty((ShapeLayoutHolder) getElement()))
        });
    }

    @Override
    protected void describeProperties(ParentProperty parent) {
        super.describeProperties(parent);
        PropertyFactory factory = PropertyFactory.getInstance();
        if (getElement() instanceof ShapeLayoutHolder) {
            factory.createProperty(parent, "Duration constraint", "",
                    "StringSelection",
                    new TypedReferenceProperty((ShapeLayoutHolder) getElement()));
        }
    }
}
