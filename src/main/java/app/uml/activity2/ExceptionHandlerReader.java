/*
 * Imports a UML2 ExceptionHandler as a connector through ConnectorImporter, using the owning
 * element's id as the from id. After the superclass resolves its references, the ids under
 * ExceptionHandler.exceptionType are looked up and collected in the element's "exceptionTypes"
 * collection.
 */
package app.uml.activity2;

import java.util.Iterator;

import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.xmi.UmlSemanticNames;
import app.lifeline.ConnectorImporter;

/**
 * Represent a exception handler.
 */
public class ExceptionHandlerReader extends ConnectorImporter implements CallBehaviorProvider, UmlSemanticNames {
    

    public ExceptionHandlerReader() {
        // Passes "ExceptionHandler" and the UML2:ExceptionHandler.exceptionInput tag to the
        // connector importer; the other slots are left null.
        super("ExceptionHandler", (String[])null, (String[])null, null, "UML2:ExceptionHandler.exceptionInput", null);
    }



    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty modelProperty, DiagramContext context) {
        ModelElement3 element = super.createCore(handle, owner, modelProperty, context);
        // The from id comes from the owner, not from the XML, so a handler built without an owner
        // does not call setFromId at all.
        if (owner != null)
            setFromId(owner.getId());
        return element;
    }



    @Override
    protected void resolveReferences(DiagramContext context) {
        // The superclass runs first, so the connector's own references are resolved before
        // exception types are added.
        super.resolveReferences(context);
        
        ModelElement3 element = getElement();
        XmlElement handle = getHandle();
        if (element != null) {
            XmlElement types = handle.getChild("UML2:ExceptionHandler.exceptionType", 0);
            if (types != null) {
                Iterator tis = types.getChildElements();
                ModelElementCollection cls = null;
                // Entries without xmi.idref or with an unknown id are skipped. The collection is
                // fetched or created only when the first type resolves, so no empty exceptionTypes
                // collection is stored.
                if (tis.hasNext()) {
                    while (tis.hasNext()) {
                        XmlElement type = (XmlElement)tis.next();
                        String id = type.getAttribute("xmi.idref", (String)null);
                        if (id != null) {
                            ModelElement3 e = context.findModel(id);
                            if (e != null) {
                                if (cls == null) {
                                    cls = element.getModelPropertyAsMetaModelElementCollection("exceptionTypes");
                                    if (cls == null) {
                                        cls = new ModelElementList();
                                        element.setModelPropertyAsMetaModelElementCollection("exceptionTypes", cls);
                                    }
                                }
                                cls.addMetaModelElement(e);
                            }
                        }
                    }
                }
            }
         }
    }

}
