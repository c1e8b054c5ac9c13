/*
 * Imports a collaboration from XMI as either a collaboration or a frame element, depending on the
 * target diagram and an optional modelType extension value. onBuilder records the diagram kind in
 * sequenceDiagram. prepare resolves the owned elements and nested UML:Interaction nodes.
 * createCore builds the element through a CollaborationBuilder or a FrameBuilder, then resolves
 * the same nodes as owned by it. resolveReferences fills the element's gates collection from gate
 * ids found in the model.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelElementReader;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

public class CollaborationHandler extends ModelElementImporter implements ModelLink, ModelElementReader, XmiTagNames {

    /**
     * Defaults to false, so if onBuilder has not run, every collaboration is built as a frame.
     */
    private boolean sequenceDiagram = false;


    /**
     * Initialize
     */
    @Override
    protected void onBuilder(DiagramElementBuilder builder) {
        super.onBuilder(builder);
        String eName = builder.getContext().getElementsByKey();
        // Communication and interaction diagrams clear the flag so the collaboration becomes a
        // frame; any other key value sets it, which keeps a collaboration element unless modelType
        // asks for a frame.
        if (eName.equals("CommunicationDiagram") || eName.equals("InteractionDiagram")) {
            sequenceDiagram = false;
        } else {
            sequenceDiagram = true;
        }
    }

    /**
     * Stage 1 setup imports referenced elements.
     */
    @Override
    protected void prepare(XmlElement xElem, DiagramContext mgr) {
        // This first pass resolves each owned child and each interaction without an owner;
        // createCore later resolves the same nodes again with the new element as owner.
        XmlElement aElem = TypeReferenceHelper.getOwnedElements(xElem);
        if (aElem != null) {
            Iterator rNodes = aElem.getChildren();
            if (rNodes != null) {
                XmiImporter rImporter = mgr.getRepository();
                while (rNodes.hasNext()) {
                    XmlElement rElem = (XmlElement)rNodes.next();
                    rImporter.resolveElement(rElem, mgr);
                }
            }
        }
        // Only the first UML:Collaboration.interaction child is read, and within it only children
        // named UML:Interaction; other kinds are ignored.
        aElem = xElem.getChild("UML:Collaboration.interaction", 0);
        if (aElem != null) {
            Iterator rNodes = aElem.getChildrenByName("UML:Interaction");
            if (rNodes != null) {
                XmiImporter rImporter = mgr.getRepository();
                while (rNodes.hasNext()) {
                    XmlElement rElem = (XmlElement)rNodes.next();
                    rImporter.resolveElement(rElem, mgr);
                }
            }
        }
    }


    /**
     * Create core elements needed to make import complete properly.
     *
     * The collaboration is converted to a frame if
     * appropriate for the current diagram.
     */
    @Override
    protected ModelElement3 createCore(XmlElement xElem, ModelElement3 owner, ModelProperty owningProperty, DiagramContext mgr) {
        // The element is built first because it is the owner passed when the nested nodes below
        // are resolved.
        ModelElement3 elem = buildElement4(xElem, owner, owningProperty, mgr);
        
        XmlElement aElem = TypeReferenceHelper.getOwnedElements(xElem);
        if (aElem != null) {
            Iterator rNodes = aElem.getChildren();
            if (rNodes != null) {
                XmiImporter rImporter = mgr.getRepository();
                while (rNodes.hasNext()) {
                    XmlElement rElem = (XmlElement)rNodes.next();
                    rImporter.resolveOwnedElement(rElem, elem, null, mgr);
                }
            }
        }
        aElem = xElem.getChild("UML:Collaboration.interaction", 0);
        if (aElem != null) {
            Iterator rNodes = aElem.getChildrenByName("UML:Interaction");
            if (rNodes != null) {
                while (rNodes.hasNext()) {
                    XmlElement rElem = (XmlElement)rNodes.next();
                    mgr.getRepository().resolveOwnedElement(rElem, elem, null, mgr);
                }
            }
        }
        return elem;
    }


    /**
     * Create the collaboration. Note that the extension element may or may
     * not be present.
     *
     * We also have convert the collaboration type to a frame if
     * appropriate for the current diagram.
     */
    private ModelElement3 buildElement4(XmlElement xElem, ModelElement3 owner, ModelProperty owningProperty, DiagramContext mgr) {

        ElementBuilder builder;
        boolean doFrame = false;

        // if the extension exists, check if it has a modelType.
        // a 'Frame' model type always builds a frame, whatever
        // the current diagram is.
        XmlElement eElem = TypeReferenceHelper.getExtension(xElem);
        // A missing extension or modelType child leaves doFrame false. Example: modelType Frame
        // gives FrameBuilder on any diagram; no modelType on a communication diagram also gives
        // FrameBuilder; no modelType with sequenceDiagram true gives CollaborationBuilder.
        if (eElem != null) {
            XmlElement mElem = eElem.getChild("modelType", 0);
            if (mElem != null) {
                String mTag = mElem.getAttribute("xmi.value", (String)null);
                doFrame = "Frame".equals(mTag);
            }
        }
        if (!doFrame && sequenceDiagram) {
            builder = new CollaborationBuilder();
        } else {
            builder = new FrameBuilder();
        }
        // build and return the element
        return builder.build(xElem, owner, owningProperty, mgr, this);
    }


    /**
     * We add the gates to the element.
     */
    @Override
    protected void resolveReferences(DiagramContext mgr) {
        ModelElement3 elem = getElement();
        if (elem != null) {
            XmlElement xElem = getHandle();
            // obtain and import the gates
            XmlElement aElem = TypeReferenceHelper.getOwnedElements(xElem);
            if (aElem != null) {
                // Only owned children named gate are used; each is matched by its xmi.id against
                // elements already in the model, and gates with no match are left out without
                // error.
                Iterator rNodes = aElem.getChildrenByName("gate");
                if (rNodes != null) {
                    ModelElementCollection ec = elem.getModelPropertyAsMetaModelElementCollection("gates");
                    // An absent collection is replaced by a new empty list, and the collection is
                    // stored back at the end in both cases, so a gate list with no matches still
                    // leaves an empty collection.
                    if (ec == null) {
                        ec = new ModelElementList();
                    }
                    while (rNodes.hasNext()) {
                        XmlElement rElem = (XmlElement)rNodes.next();
                        String id = rElem.getAttribute("xmi.id");
                        // find the item in the workspace model
                        ModelElement3 nElem = mgr.findModel(id);
                        if (nElem != null) {
                            ec.addMetaModelElement(nElem);
                        }
                    }
                    elem.setModelPropertyAsMetaModelElementCollection("gates", ec);
                }
            }
        }
    }
}
