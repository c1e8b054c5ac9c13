/*
 * Turns a parameter whose direction is "result" into the return type of its owning operation
 * instead of a separate element. createCore records the operation and the resolved type candidates
 * in two fields and returns null. resolveReferences then applies that type to the operation's
 * "returnType" property, or defers to ParameterImporter for ordinary parameters. These fields are
 * the only link between the two calls, so resolveReferences must run on the same instance after
 * createCore.
 */
package app.uml.activity2;

import importer.core.TypeReference;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.OperationElement;
import model.typeref.TypeReferenceHelper;
import app.xmi.uml.ParameterImporter;
import app.xml.XmlElement;

public class ReturnParameterReader extends ParameterImporter
{
    /**
     * Non-null only after a result parameter was seen; resolveReferences uses it to choose the
     * return-type path.
     */
    private ModelElement3       returnElement;
    private TypeReference returnType;
    
    private boolean isResultDirection(final XmlElement element)
    {
        return "result".equals(element.getAttribute("direction", null));
    }
    
    @Override
    protected ModelElement3 createCore(final XmlElement element, final ModelElement3 parent, final ModelProperty property, final DiagramContext context)
    {
        // A result parameter creates no element; its type becomes the owning operation's return type
        if (isResultDirection(element) && (parent instanceof OperationElement))
        {
            // Both conditions must hold: a result parameter whose parent is not an
            // OperationElement is imported by the superclass as a normal parameter.
            returnElement = parent;
            returnType = TypeReferenceHelper.resolveTypeCandidates(element, parent, getTypeTags(), context);
            
            return null;
        }
        
        return super.createCore(element, parent, property, context);
    }

    @Override
    protected void resolveReferences(final DiagramContext context)
    {
        if (returnElement != null)
        {
            // The type resolved earlier in createCore is applied only now, at reference-resolution
            // time.
            TypeReferenceHelper.applyTypeRef(returnElement, "returnType", returnType, context);
        }
        else
        {
            super.resolveReferences(context);
        }
    }
    
    @Override
    protected String[] getTypeTags()
    {
        final String[] names = super.getTypeTags();
        
        // Same extension as in OperationReader: the UML2 type tag is appended after the inherited
        // tags, or stands alone when there are none.
        if ((names == null) || (names.length == 0)) return new String[] {"UML2:TypedElement.type"};

        final int length = names.length;
        final String[] typeNames = new String[length + 1];
        
        System.arraycopy(names, 0, typeNames, 0, length);
        
        typeNames[length] = "UML2:TypedElement.type";
        
        return typeNames;
    }
}
