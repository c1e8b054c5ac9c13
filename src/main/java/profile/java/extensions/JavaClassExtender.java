package profile.java.extensions;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.xml.XmlElement;
import diagram.properties2.ElementBooleanPropertySetter;
import model.uml.elements.AssociationClassMapper;
import profile.tags.TaggedValueDispatcher;

/**
 * allow proper handling of modifiers applicable to Java classes / interfaces
 *
 */
public class JavaClassExtender extends AssociationClassMapper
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
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 owner, ModelProperty property, DiagramContext context)
    {
        // Tags are applied only when the base mapper produced a PackageElement; other results are
        // returned unchanged.
        ModelElement3 element = super.createCore(xmlElement, owner, property, context);

        // if base class can handle the element,
        if (element != null && (element instanceof PackageElement))
        {
            TaggedValueDispatcher tagHandler = new TaggedValueDispatcher();

            // Each handler is keyed by the tag name found in the XMI. It sets a boolean prineVio
            // field of the named code-detail type when the value matches "TRUE".
            tagHandler.addTagHandler("Java Final Keyword", new ElementBooleanPropertySetter("JavaClassCodeDetail", "prineVio", "javaFinal", "Java Final Keyword", "TRUE"));
            tagHandler.addTagHandler("Java Static Keyword", new ElementBooleanPropertySetter("JavaClassCodeDetail", "prineVio", "javaStatic", "Java Static Keyword", "TRUE"));
            tagHandler.applyTaggedValues(xmlElement, element, context);
        }

        return (element);
    }
}
