/*
 * Extends the element mapper so that association ends created from XMI also get Java modifier
 * tags, and supplies UnnamedNameGuard as the strategy for association ends. createCore lets the
 * base create the element. For an AssociationEnd3 result, it then builds a TaggedValueDispatcher
 * that maps four tag names to property setters and applies any of those tags found in the
 * element's XML extensions.
 */
package profile.java.extensions;

import app.diagram12.DiagramContext;
import app.uml.mapping2.ElementHandler;
import app.uml.mapping2.ElementMapper;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import diagram.properties2.BooleanPropertySetter;
import diagram.properties2.ElementBooleanPropertySetter;
import profile.tags.TaggedValueDispatcher;

/**
* allow proper handling of modifiers applicable to Java attributes
*
*/
public class JavaAttributeExtender extends ElementMapper
{
    /**
     * create model element for XML
     * @param xmlElement XmlElement
     * @param owner ModelElement3
     * @param property ModelProperty
     * @param context DiagramContext
     * @return ModelElement3
     */
    @Override
    public ModelElement3 createCore(XmlElement xmlElement, ModelElement3 owner, ModelProperty property, DiagramContext context)
    {
        ModelElement3 element = super.createCore(xmlElement, owner, property, context);

        // Other element types are returned unchanged; a new dispatcher is built for each
        // association end.
        if (element != null && element instanceof AssociationEnd3)
        {
            TaggedValueDispatcher tagHandler = new TaggedValueDispatcher();

            // The three Java keyword tags go to boolean fields of a JavaAttributeCodeDetail. "Is
            // Derived" goes to the element's own derived property. Each setter is given "TRUE" as
            // its value argument.
            tagHandler.addTagHandler("Java Final Keyword", new ElementBooleanPropertySetter("JavaAttributeCodeDetail", "prineVio", "javaFinal", "Java Final Keyword", "TRUE"));
            tagHandler.addTagHandler("Java Transient Keyword", new ElementBooleanPropertySetter("JavaAttributeCodeDetail", "prineVio", "javaTransient", "Java Transient Keyword", "TRUE"));
            tagHandler.addTagHandler("Java Volatile Keyword", new ElementBooleanPropertySetter("JavaAttributeCodeDetail", "prineVio", "javaVolatile", "Java Volatile Keyword", "TRUE"));
            tagHandler.addTagHandler("Is Derived", new BooleanPropertySetter("derived", "Is Derived", "TRUE"));
            tagHandler.applyTaggedValues(xmlElement, element, context);
        }

        return (element);
    }

    @Override
    protected ElementHandler createAssociationEndStrategy()
    {
        // Each call wraps this mapper in a new guard, which keeps existing end names when the base
        // configuration would set "<unnamed>".
        return (new UnnamedNameGuard(this));
    }

}
