package profile.java.extensions;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Operation;
import app.xml.XmlElement;
import diagram.properties2.ElementBooleanPropertySetter;
import model.uml.elements.OperationSetup;
import profile.tags.TaggedValueDispatcher;

/**
 * allow proper handling of modifiers applicable to Java operations
 *
 */
public class JavaOperationExtender extends OperationSetup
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
        // Tags are applied only when the base mapper produced an Operation; a null result or any
        // other type is returned untouched.
        ModelElement3 element = super.createCore(xmlElement, owner, property, context);

        // if able to handle the element,
        if (element != null && (element instanceof Operation))
        {
            TaggedValueDispatcher tagHandler = new TaggedValueDispatcher();

            // The keys must match the XMI tag names exactly. Each handler sets one boolean field
            // of JavaOperationCodeDetail when the value matches "TRUE".
            tagHandler.addTagHandler("Java Final Keyword", new ElementBooleanPropertySetter("JavaOperationCodeDetail", "prineVio", "javaFinal", "Java Final Keyword", "TRUE"));
            tagHandler.addTagHandler("Java Native Keyword", new ElementBooleanPropertySetter("JavaOperationCodeDetail", "prineVio", "javaNative", "Java Native Keyword", "TRUE"));
            tagHandler.addTagHandler("Java Synchronized Keyword", new ElementBooleanPropertySetter("JavaOperationCodeDetail", "prineVio", "javaSynchronized", "Java Synchronized Keyword", "TRUE"));
            tagHandler.applyTaggedValues(xmlElement, element, context);
        }

        return (element);
    }
}
