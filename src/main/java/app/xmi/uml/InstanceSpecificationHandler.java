/*
 * Imports an instance specification with its slots, classifiers and specification. prepare
 * resolves each slot child. createCore creates the InstanceSpecification element, imports its name
 * and visibility, and resolves each slot into the slots property and an inline specification into
 * the specification property. resolveReferences then adds slots by xmi.id, classifiers by
 * xmi.idref and a referenced specification. A specification can come from the first child of the
 * specification node, set in createCore, or from its xmi.idref attribute, set in
 * resolveReferences.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.InstanceSpecElement;
import app.model.InstanceSpecProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.Slot;
import app.model.ValueSpecification;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/***
 *
 * >InstanceSpecification
 *       >slots
 *             >Slot nnn
 *       >classifiers
 *             >classifier    nnn
 *       >specification
 */

public class InstanceSpecificationHandler extends ModelElementImporter implements InstanceSpecProvider, XmiTagNames {

    /**
     * Stage 1, setup any imports of slots.
     */
    @Override
    protected void prepare(XmlElement xElem, DiagramContext mgr) {
        // Slots are resolved here without an owner; createCore resolves them again into the slots
        // property.
        XmiImporter rImporter = mgr.getRepository();
        XmlElement aElem = xElem.getChild("slots", 0);
        if (aElem != null) {
            Iterator<XmlElement> rNodes = aElem.getChildren();
            if (rNodes != null && rNodes.hasNext()) {
                while (rNodes.hasNext()) {
                    XmlElement rElem = rNodes.next();
                    rImporter.resolveElement(rElem, mgr);
                }
            }
        }
    }

    /**
     * The elements in each collection need to be imported.
     */
    @Override
    protected ModelElement3 createCore(XmlElement xElem, ModelElement3 maker, ModelProperty owningProperty, DiagramContext mgr) {
        InstanceSpecElement aElem;
        String name = UseCaseXmiReader.readName(xElem);
        aElem = (InstanceSpecElement)createForHandle(xElem, "InstanceSpecification", name, mgr, maker, owningProperty, this);
        UseCaseXmiReader.importName(xElem, aElem, mgr);
        UseCaseXmiReader.importVisibility(xElem, aElem);
        // configure the base collections
        XmiImporter rImporter = mgr.getRepository();
        XmlElement aElem2 = xElem.getChild("slots", 0);
        if (aElem2 != null) {
            // Each slot is resolved with a null owner element and the slots property as its owning
            // property.
            ModelProperty slots = aElem.getModelPropertyByName("slots");
            Iterator<XmlElement> rNodes = aElem2.getChildren();
            while (rNodes.hasNext()) {
                XmlElement rElem = rNodes.next();
                rImporter.resolveOwnedElement(rElem, null, slots, mgr);
            }
        }
        aElem2 = xElem.getChild("specification", 0);
        if (aElem2 != null) {
            // Only the first child of the specification node is resolved; the result is stored
            // only when the built element is a ValueSpecification, so a null result or another
            // type leaves the specification unset.
            aElem2 = aElem2.getChildAt(0);
            if (aElem2 != null) {
                app.diagram12.ElementBuilder result = mgr.getRepository().resolveOwnedElement(aElem2, null, aElem.getModelPropertyByName("specification"), mgr);
                if (result != null) {
                    ModelElement3 mElem = result.getElement();
                    if (mElem instanceof ValueSpecification) {
                        aElem.setSpecification((ValueSpecification)mElem);
                    }
                }
            }
        }
        return aElem;
    }

    @Override
    protected void resolveReferences(DiagramContext mgr) {
        XmlElement aElem = getHandle();
        InstanceSpecElement specElem = (InstanceSpecElement)getElement();
        // Slots are matched by xmi.id; children without an id, ids with no model element and
        // elements that are not Slot instances are all skipped.
        XmlElement sElem = aElem.getChild("slots", 0);
        if (sElem != null) {
            Iterator<XmlElement> rNodes = sElem.getChildren();
            if (rNodes != null && rNodes.hasNext()) {
                ModelElementCollection slot = specElem.getSlots();
                while (rNodes.hasNext()) {
                    XmlElement rElem = rNodes.next();
                    String id = rElem.getAttribute("xmi.id", (String)null);
                    if (id != null) {
                        ModelElement3 bElem = mgr.findModel(id);
                        if (bElem instanceof Slot) {
                            slot.addMetaModelElement(bElem);
                        }
                    }
                }
            }
        }
        sElem = aElem.getChild("classifiers", 0);
        if (sElem != null) {
            Iterator<XmlElement> rNodes = sElem.getChildrenByName("classifier");
            if (rNodes != null && rNodes.hasNext()) {
                ModelElementCollection classifier = specElem.getClassifiers();
                while (rNodes.hasNext()) {
                    XmlElement rElem = rNodes.next();
                    String id = rElem.getAttribute("xmi.idref", (String)null);
                    if (id != null) {
                        ModelElement3 bElem = mgr.findModel(id);
                        // A classifier not found in the model is looked up among unresolved
                        // references and used only if that data is a ModelElement3. Example: of
                        // two classifier refs, one found by findModel and the other only by
                        // resolveData, both are added.
                        if (bElem == null) {
                            // try unresolved references
                            Object d = mgr.resolveData(id);
                            bElem = d instanceof ModelElement3 ? (ModelElement3)d: null;
                        }
                        if (bElem != null) {
                            classifier.addMetaModelElement(bElem);
                        }
                    }
                }
            }
        }
        // obtain and process the specification segment if any
        sElem = aElem.getChild("specification", 0);
        if (sElem != null) {
            // Here the specification node carries an xmi.idref instead of an inline child; a match
            // that is a ValueSpecification replaces whatever createCore set.
            String id = sElem.getAttribute("xmi.idref", (String)null);
            if (id != null) {
                ModelElement3 bElem = mgr.findModel(id);
                if (bElem instanceof ValueSpecification) {
                    specElem.setSpecification((ValueSpecification)bElem);
                }
            }
        }
    }

}
