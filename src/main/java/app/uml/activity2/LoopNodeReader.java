/*
 * Imports a UML2 LoopNode in createCore, setting its name and the mustIsolate and testedFirst
 * flags; loadDiagram and resolveReferences do nothing.
 */
package app.uml.activity2;

import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.UmlSemanticNames;
import app.xmi.usecase.UseCaseXmiReader;

/**
 * Loop Node
 * 
 */
public class LoopNodeReader extends ModelElementImporter implements CallBehaviorProvider, UmlSemanticNames {

    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty modelProperty, DiagramContext context) {
        String name = UseCaseXmiReader.readName(handle);
        ModelElement3 e = createForHandle(handle, "LoopNode",  name, context, owner, modelProperty, this);
        UseCaseXmiReader.importName(handle, e, context);
    	UseCaseXmiReader.syncBooleanFlag(handle, e, "mustIsolate", "mustIsolate");
    	// The XML attribute isTestedFirst feeds the model property testedFirst, while mustIsolate
    	// has the same name on both sides.
    	UseCaseXmiReader.syncBooleanFlag(handle, e, "isTestedFirst", "testedFirst");
        return e;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

}
