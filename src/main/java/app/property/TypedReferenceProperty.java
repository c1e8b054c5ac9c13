package app.property;

import app.layout.ShapeLayoutHolder;
import app.ui.property.DurationOrientationProperty;

/**
 * String property for a shape layout, edited as the choice of its duration constraint's orientation.
 */
public class TypedReferenceProperty extends ConstructedStringValueProperty
{
    public TypedReferenceProperty(ShapeLayoutHolder    provider)
    {
        super(DurationOrientationProperty.class, provider, ShapeLayoutHolder.class);
    }
}
