/*
 * Fills in an interaction occurrence for an InteractionHandler in two steps. process imports the
 * name and reads the extension. It stores the return value directly, keeps the frame and attribute
 * values and the argument ids in fields, and resolves inline arguments and a duration constraint
 * as owned elements. resolve must come after process: it turns the saved names into the refersTo,
 * attribute and arguments references, and re-reads the owner's extension to attach the duration
 * constraint as a composite.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import importer.core.NameList;
import model.typeref.TypeReferenceHelper;

/**
 * Processes the details of an interaction occurrence.
 */

class InteractionOccurrenceHandler implements FragmentHandler {

    // the owning interaction handler
    final InteractionHandler owner;

    // the temporary names of the related elements
    private String frameName;
    /**
     * These hold the extension's frame and attribute values until resolve looks them up as model
     * ids; null means the value was absent.
     */
    private String attributeName;

    // the list of argument Ids
    private NameList argumentIds;


    /**
     * Initialize
     */
    InteractionOccurrenceHandler(InteractionHandler owner) {
        this.owner = owner;
    }


    /**
     * Stage 1 setup imports referenced elements.
     */
    public void process(XmlElement eElem, ModelElement3 element, ModelProperty owningProperty, DiagramContext updater) {
        UseCaseXmiReader.importName(eElem, element, updater);
        // obtain the extension data
        eElem = TypeReferenceHelper.getExtension(eElem);
        if (eElem != null) {
            XmlElement mElem = eElem.getChild("returnValue", 0);
            if (mElem != null) {
                String name = mElem.getAttribute("xmi.value", (String)null);
                element.setModelPropertyAsString("returnValue", name);
            }
            mElem = eElem.getChild("frame", 0);
            if (mElem != null) {
                frameName = mElem.getAttribute("xmi.value", (String)null);
            }
            mElem = eElem.getChild("attribute", 0);
            if (mElem != null) {
                attributeName = mElem.getAttribute("xmi.value", (String)null);
            }
            mElem = eElem.getChild("arguments", 0);
            if (mElem != null) {
                Iterator rNodes = mElem.getChildrenByName("argument");
                // Each argument is recorded by id. A reference keeps its xmi.idref, while an
                // inline argument without one is resolved into this element's arguments property
                // and the built element's id is stored. Example: one idref a1 and one inline
                // argument give two ids, both looked up in resolve.
                if (rNodes != null && rNodes.hasNext()) {
                    argumentIds = new NameList();
                    ModelProperty owningProp = element.getModelPropertyByName("arguments");
                    XmiImporter rImporter = updater.getRepository();
                    while (rNodes.hasNext()) {
                        mElem = (XmlElement)rNodes.next();
                        String id = mElem.getAttribute("xmi.idref", (String)null);
                        if (id != null) {
                            argumentIds.addName(id);
                        } else {
                            app.diagram12.ElementBuilder result = rImporter.resolveOwnedElement(mElem, element, owningProp, updater);
                            argumentIds.addName(result.getElement().getId());
                        }
                    }
                }
            }
            // Only the first child of durationConstraint is resolved, with a null owner element
            // and the durationConstraint property; resolve links it by its xmi.id.
            mElem = eElem.getChild("durationConstraint", 0);
            if (mElem != null) {
                XmlElement mElem2 = mElem.getChildAt(0);
                if (mElem2 != null) {
                    ModelProperty owningProp = element.getModelPropertyByName("durationConstraint");
                    XmiImporter rImporter = updater.getRepository();
                    rImporter.resolveOwnedElement(mElem2, null, owningProp, updater);
                }
            }
        }
    }


    /**
     * Resolve the references.
     */
    public void resolve(ModelElement3 elem, DiagramContext updater) {
        ModelElement3 aElem;
        // configure the 'frame' reference
        XmlElement xElem = owner.getHandle();
        // The extension is read again from the owner's handle. It may be missing, as when the
        // fragment type came from a stereotype.
        XmlElement eElem = TypeReferenceHelper.getExtension(xElem);

        // The reference is always set, so a missing frame value or an unknown id sets refersTo to
        // null; the attribute reference below follows the same rule.
        aElem = null;
        if (frameName != null) {
            aElem = updater.findModel(frameName);
        }
        elem.setModelPropertyAsMetaModelElement("refersTo", aElem);
        // configure the 'attribute' reference
        aElem = null;
        if (attributeName != null) {
            aElem = updater.findModel(attributeName);
        }
        elem.setModelPropertyAsMetaModelElement("attribute", aElem);
        // resolve the arguments
        if (argumentIds != null) {
            String[] nlxNames = argumentIds.getNames();
            int count = nlxNames == null? 0: nlxNames.length;
            // A missing arguments collection is replaced by a new list stored on the element
            // before filling; ids with no matching element are skipped.
            ModelElementCollection ec = elem.getModelPropertyAsMetaModelElementCollection("arguments");
            if (ec == null) {
                ec = new ModelElementList();
                elem.setModelPropertyAsMetaModelElementCollection("arguments", ec);
            }
            for (int j = 0; j < count; j++) {
                aElem = updater.findModel(nlxNames[j]);
                if (aElem != null) {
                    ec.addMetaModelElement(aElem);
                }
            }
        }
        // handle the duration constraint if any
        XmlElement mElem = eElem == null ? null : eElem.getChild("durationConstraint", 0);
        if (mElem != null) {
            XmlElement mElem2 = mElem.getChildAt(0);
            if (mElem2 != null) {
                String id = mElem2.getAttribute("xmi.id");
                aElem = updater.findModel(id);
                elem.setModelPropertyAsCompositeMetaModelElement("durationConstraint", aElem);
            }
        }
    }

}
