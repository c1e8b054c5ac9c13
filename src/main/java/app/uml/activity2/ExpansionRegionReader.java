/*
 * Imports a UML2 ExpansionRegion. createCore builds it with its name, mustIsolate flag and mode.
 * resolveReferences adds each resolvable contained node as a child of the region, and loadDiagram
 * does nothing.
 */
package app.uml.activity2;

import java.util.Iterator;

import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.UmlSemanticNames;
import app.xmi.usecase.UseCaseXmiReader;

/**
 * Expansion Region
 * 
 */
public class ExpansionRegionReader extends ModelElementImporter implements CallBehaviorProvider, UmlSemanticNames {

    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty modelProperty, DiagramContext context) {
        String name = UseCaseXmiReader.readName(handle);
        ModelElement3 e = createForHandle(handle, "ExpansionRegion",  name, context, owner, modelProperty, this);
        UseCaseXmiReader.importName(handle, e, context);
    	UseCaseXmiReader.syncBooleanFlag(handle, e, "mustIsolate", "mustIsolate");
        String s = handle.getAttribute("mode", (String)null);
        if (s != null) {
            // The mode string maps to an int: "parallel" gives 0, "iterative" 1 and "stream" 2.
            // Any other value keeps the element's current mode, which is then written back
            // unchanged.
            int m = e.getModelPropertyAsInt("mode");
            if ("iterative".equals(s))
                m = 1;
            else if ("parallel".equals(s))
                m = 0;
            else if ("stream".equals(s))
                m = 2;
            e.setModelPropertyAsInt("mode", m);
        }        
        return e;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 owner = getElement();
        if (owner == null) return;
        // Only the first ActivityGroup.containedNode block is read; nodes are found by id with
        // context.findModel, and missing or unknown idrefs are skipped without error.
        XmlElement cnh = getHandle().getChild("UML2:ActivityGroup.containedNode", 0);
        if (cnh != null) {
            Iterator nodes = cnh.getChildElements();
            if (nodes != null) {
                while (nodes.hasNext()) {
                    XmlElement tmp = (XmlElement)nodes.next();
                    String id = tmp.getAttribute("xmi.idref", (String)null);
                    if (id != null) {
                        ModelElement3 child = context.findModel(id);
                        if (child != null)
                            owner.addChild(child);
                    }
                }
            }
        }
    }
}
