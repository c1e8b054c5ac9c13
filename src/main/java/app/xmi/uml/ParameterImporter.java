/*
 * Imports a UML parameter. createCore creates the Parameter element, reads its name, direction and
 * default value, and keeps the type reference found under UML:Parameter.type in typeLink.
 * resolveReferences later applies that reference to the type property. The static helpers expose
 * the same name, direction and type handling to callers outside this class.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.xml.XmlText2;
import importer.core.TypeReference;
import model.typeref.TypeReferenceHelper;
import xmi.tags.ClassOperationNames;

public class ParameterImporter extends ModelElementImporter implements ClassOperationNames
{

    /**
     * Type reference found in createCore and applied in resolveReferences. It is null when no type
     * candidate was found.
     */
    private TypeReference typeLink;

    public ParameterImporter()
    {
    }

	@Override
	protected void prepare(XmlElement xmi, DiagramContext ctx)
    {
    }

    @Override
	protected ModelElement3 createCore(XmlElement xmi, ModelElement3 parentElement, ModelProperty collection, DiagramContext ctx)
    {
        return createParameter(xmi, parentElement, collection, ctx);
    }

    private ModelElement3 createParameter(XmlElement xmi, ModelElement3 collection, ModelProperty multiplicity, DiagramContext ctx)
    {
        ModelElement3 modelelement = createForHandle(xmi, "Parameter", UseCaseXmiReader.readName(xmi), ctx, collection, multiplicity, this);

        typeLink = importTypedElement(xmi, modelelement, getTypeTags(), ctx);
        
        String defaultValue = null;
        // The default value comes from UML:Parameter.defaultValue/UML:Expression. The body
        // attribute wins and the first text node is the fallback. Example: body="0" gives "0", and
        // an Expression holding text 42 gives "42". With neither present, the property is set to
        // null.
        XmlElement defaultValueNode = xmi.getChild("UML:Parameter.defaultValue", 0);
        if (defaultValueNode != null) {
        	XmlElement expression = defaultValueNode.getChild("UML:Expression", 0);
            if (expression != null) {
            	defaultValue = expression.getAttributeOr("body", null);
            	if (defaultValue == null) {
            		XmlText2 textNode = expression.getTextNode(0);
            		if (textNode != null)
            			defaultValue = textNode.getText();
            	}
            }
        }
        modelelement.setModelPropertyAsString("defaultValue", defaultValue);

        return modelelement;
    }

	
	@Override
    protected void resolveReferences(DiagramContext ctx)
    {
        linkType(getElement(), typeLink, ctx);
    }

    public static TypeReference importParameterType(XmlElement xmi, ModelElement3 modelelement, DiagramContext ctx)
    {
        return importTypedElement(xmi, modelelement, (new String[] {
            "UML:Parameter.type"
        }), ctx);
    }

    /**
     * Sets name and direction on the element and returns the unresolved type reference. The caller
     * must apply it later, for example through linkType.
     */
    public static TypeReference importTypedElement(XmlElement xmi, ModelElement3 modelelement, String typeTags[], DiagramContext ctx)
    {
        UseCaseXmiReader.importName(xmi, modelelement, ctx);
        UseCaseXmiReader.importDirection(xmi, modelelement);
        return TypeReferenceHelper.resolveTypeCandidates(xmi, modelelement, typeTags, ctx);
    }

    /**
     * A null reference means no type was found, and the type property is then left as it is.
     */
    public static void linkType(ModelElement3 modelelement, TypeReference resolvedType, DiagramContext ctx)
    {
        if (resolvedType != null) {
            TypeReferenceHelper.applyTypeRef(modelelement, "type", resolvedType, ctx);
        }
    }

    protected String[] getTypeTags()
    {
        return (new String[] {
            "UML:Parameter.type"
        });
    }


}
