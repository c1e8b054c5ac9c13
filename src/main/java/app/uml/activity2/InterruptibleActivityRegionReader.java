/*
 * Imports a UML2 InterruptibleActivityRegion. createCore builds it with its name and mustIsolate
 * flag. resolveReferences adds each contained node found by idref as a child of the region, and
 * loadDiagram does nothing.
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
 * InterruptibleActivityRegion
 * 
 * 
 */
public class InterruptibleActivityRegionReader extends ModelElementImporter implements CallBehaviorProvider, UmlSemanticNames {

    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty modelProperty, DiagramContext context) {
        String name = UseCaseXmiReader.readName(handle);
        ModelElement3 e = createForHandle(handle, "InterruptibleActivityRegion",  name, context, owner, modelProperty, this);
        UseCaseXmiReader.importName(handle, e, context);
    	// The XML attribute and the model property share the name mustIsolate.
    	UseCaseXmiReader.syncBooleanFlag(handle, e, "mustIsolate", "mustIsolate");
        return e;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 owner = getElement();
        // Nothing is resolved when no element was created for this handle.
        if (owner == null) return;
        // Only the first ActivityGroup.containedNode block is read. Nodes are looked up with
        // context.findModel, and entries with a missing or unknown idref are skipped without
        // error, so a node unknown to the context is never added.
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
