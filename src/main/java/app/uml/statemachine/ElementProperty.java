/*
 * Holds, in final fields, the owner element and property under which StateVertexReader resolves an
 * owned XML child, along with the reader that produced the pair.
 */
package app.uml.statemachine;

import app.model.ModelElement3;
import app.model.ModelProperty;

public final class ElementProperty
{
    public final ModelElement3 element;
    public final ModelProperty property;
    
    final StateVertexReader owner;
    
    public ElementProperty(final StateVertexReader owner, final ModelElement3 element, final ModelProperty property)
    {
        this.owner = owner;
        this.element = element;
        this.property = property;
    }
}
