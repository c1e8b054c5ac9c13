/*
 * Imports a parameter set in two phases. createCore makes the ParameterSet element with its name
 * and visibility. resolveReferences later fills its parameters collection from id references, once
 * the referenced parameters exist.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.CallBehaviorProvider;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

public class ParameterSetImporter extends ModelElementImporter implements CallBehaviorProvider, XmiTagNames
{
    public ParameterSetImporter()
    {
    }

    @Override
	protected void prepare(XmlElement xmi, DiagramContext ctx)
    {

    }
    
    @Override
    protected ModelElement3 createCore(XmlElement xmi, ModelElement3 parentElement, ModelProperty collection, DiagramContext ctx)
    {
        ModelElement3 modelelement = createForHandle(xmi, "ParameterSet", UseCaseXmiReader.readName(xmi), ctx, parentElement, collection, this);

        UseCaseXmiReader.importName(xmi, modelelement, ctx);
        UseCaseXmiReader.importVisibility(xmi, modelelement);
        return modelelement;
    }

	@Override
    protected void resolveReferences(DiagramContext dctx)
    {
		ModelElement3 modelelement = getElement();
        XmlElement xmi = getHandle();
        
        // Each parameter child carries an id in xmi.value, and ids that resolve to nothing are
        // skipped. An existing collection is reused, so entries are appended to it. The property
        // is written back only when at least one parameter child exists.
        XmlElement parametersElement = xmi.getChild("parameters",0);
        if (parametersElement != null) {
            Iterator parameterIterator = parametersElement.getChildren("parameter");
            if (parameterIterator != null && parameterIterator.hasNext())
            {
                ModelElementCollection parameterCollection = modelelement.getModelPropertyAsMetaModelElementCollection("parameters");
                if (parameterCollection == null)
                {
                    // A new list is made when the property holds no collection yet.
                    parameterCollection = new ModelElementList();
                }
                while (parameterIterator.hasNext())
                {
                    XmlElement prodAttrRefNode = (XmlElement) parameterIterator.next();
                    ModelElement3 parameter = dctx.findModel(prodAttrRefNode.getAttributeValue("xmi.value"));
                    if (parameter != null) {
                    	parameterCollection.addMetaModelElement(parameter);                    
                    }
                }
                modelelement.setModelPropertyAsMetaModelElementCollection("parameters", parameterCollection);
            }
        }
    }

}
