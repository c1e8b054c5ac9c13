package app.property;

import app.editor.ShapeLayoutEditor;
import app2.shape.ShapeLayoutHolder;

/**
 * String property for a shape layout, edited with ShapeLayoutEditor.
 */
public class TypedReferenceProperty extends ConstructedStringValueProperty
{
    public TypedReferenceProperty(ShapeLayoutHolder    provider)
    {
        super(ShapeLayoutEditor.class, provider, ShapeLayoutHolder.class);
    }
}
