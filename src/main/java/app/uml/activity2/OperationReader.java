/*
 * Extends operation import with Java-specific details and multiplicity read from XML attributes.
 * createCore builds the operation through OperationImporter, then sets javaFinal when isLeaf is
 * true and javaSynchronized when concurrency is "guarded", both on the element that getPrineVio
 * returns for "JavaOperationCodeDetail". It also imports multiplicity and sets classifier scope
 * for static operations. getTypeTags appends UML2:TypedElement.type to the inherited type tags.
 */
package app.uml.activity2;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.UmlSemanticNames;
import app.xmi.uml.OperationImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

public class OperationReader extends OperationImporter implements UmlSemanticNames
{
    @Override
    public ModelElement3 createCore(final XmlElement element, final ModelElement3 parent, final ModelProperty property, final app.diagram12.DiagramContext context)
    {
        final ModelElement3 operation = super.createCore(element, parent, property, context);
        
        if (operation != null)
        {
            // Both boolean attributes default to false, so a missing isLeaf or isStatic changes
            // nothing.
            if (element.getBooleanAttribute("isLeaf", false))
            {
                UseCaseXmiReader.getPrineVio(operation, "JavaOperationCodeDetail", context)
                           .setModelPropertyAsBoolean("javaFinal", true);
            }
            
            if ("guarded".equals(element.getAttribute("concurrency", null)))
            {
                UseCaseXmiReader.getPrineVio(operation, "JavaOperationCodeDetail", context)
                           .setModelPropertyAsBoolean("javaSynchronized", true);
            }

            UseCaseXmiReader.importMultiplicityOf(element, operation, "UML:StructuralFeature.multiplicity", context);
            
            // A non-static operation keeps whatever scope the superclass gave it.
            if (element.getBooleanAttribute("isStatic", false))
            {
                operation.setModelPropertyAsStringSelection("scope", "classifier");
            }
        }
        
        return operation;
    }
    
    @Override
    protected String[] getTypeTags()
    {
        final String[] names = super.getTypeTags();
        
        // Example: inherited {"A"} yields {"A", "UML2:TypedElement.type"}, keeping the inherited
        // order; a null or empty result yields only the new tag.
        if ((names == null) || (names.length == 0)) return new String[] {"UML2:TypedElement.type"};

        final int length = names.length;
        final String[] typeNames = new String[length + 1];
        
        System.arraycopy(names, 0, typeNames, 0, length);
        
        typeNames[length] = "UML2:TypedElement.type";
        
        return typeNames;
    }
}
