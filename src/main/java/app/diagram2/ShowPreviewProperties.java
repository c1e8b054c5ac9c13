/*
 * Styled element properties with a "Show preview" Boolean row and, for ShapeLayoutHolder elements,
 * a "Duration constraint" row. The view descriptors and the described properties both add these
 * rows after the inherited ones.
 */
package app.diagram2;

import app.layout.ShapeLayoutHolder;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.property.TypedReferenceProperty;
import app.propertyeditor.PropertyPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowPreviewProperties extends StyledElementProperties {

    private static final String SHOW_PREVIEW = "Show preview";

    public ShowPreviewProperties(PropertyPanel panel) {
        super(panel);
    }

    @Override
    protected PropertyEntry[] createViewDescriptors() {
        // The inherited array is copied into a list so rows can be appended. Each call builds new
        // ShowPreviewFlag and TypedReferenceProperty objects.
        List viewDescriptors0 = new ArrayList();
        viewDescriptors0.addAll(Arrays.asList(super.createViewDescriptors()));
        viewDescriptors0.add(new PropertyEntry(SHOW_PREVIEW, "Boolean",
                new ShowPreviewFlag(this)));
        // The duration row is added only when the element is a ShapeLayoutHolder, so the cast
        // below cannot fail.
        if (getElement() instanceof ShapeLayoutHolder) {
            viewDescriptors0.add(new PropertyEntry("Duration constraint",
                    "StringSelection", new TypedReferenceProperty(
                            (ShapeLayoutHolder) getElement())));
        }
        return (PropertyEntry[]) viewDescriptors0
                .toArray(new PropertyEntry[viewDescriptors0.size()]);
    }

    @Override
    protected void describeProperties(ParentProperty parent) {
        super.describeProperties(parent);
        PropertyFactory factory = PropertyFactory.getInstance();
        // Adds the same rows as createViewDescriptors, built again with their own holder objects.
        factory.createProperty(parent, SHOW_PREVIEW, "", "Boolean",
                new ShowPreviewFlag(ShowPreviewProperties.this));
        if (getElement() instanceof ShapeLayoutHolder) {
            factory.createProperty(parent, "Duration constraint",
                    "", "StringSelection", new TypedReferenceProperty(
                            (ShapeLayoutHolder) getElement()));
        }
    }
}
