/*
 * Reuses the component import for instantiations and also copies the isIndirectlyInstantiated XML
 * attribute into the indirectlyInstantiated flag of the created element.
 */
package app.uml.activity2;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.xmi.UmlSemanticNames;
import app.xmi.uml.ComponentReader;
import app.xmi.usecase.UseCaseXmiReader;

/**
 * instantiation handle
 * 
 * 
 */
public class InstantiationReader extends ComponentReader implements UmlSemanticNames  {

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
            ModelProperty modelProperty, DiagramContext context) {
        ModelElement3 e = super.createCore(handle, owner, modelProperty, context);
    	// The flag is synced after super.createCore so that it applies to the element the
    	// superclass built.
    	UseCaseXmiReader.syncBooleanFlag(handle, e, "isIndirectlyInstantiated", "indirectlyInstantiated");
    	return e;
    }


}
