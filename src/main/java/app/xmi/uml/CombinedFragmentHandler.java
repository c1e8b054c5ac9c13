/*
 * Fills in a combined fragment from its XMI node in two steps. process imports the name, then
 * reads the extension: the operator name becomes an InteractionOperator, each operands child is
 * resolved as owned by the fragment, and the covered lifeline values are saved as names. resolve
 * later looks those names up in the model and adds the found lifelines to the fragment's covered
 * collection, so it must follow process.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.CombinedFragment;
import app.uml.InteractionOperator;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.xml.XmlElement;
import importer.core.NameList;
import model.typeref.TypeReferenceHelper;

/**
 * Processes the details of a combined fragment.
 */

class CombinedFragmentHandler implements FragmentHandler {

    // the owning interaction handler
    final InteractionHandler owner;

    // the list of covered lifelines
    private NameList coveredLifelines;


    /**
     * Initialize
     */
    CombinedFragmentHandler(InteractionHandler owner) {
        this.owner = owner;
    }

    /**
     * Stage 1 setup imports referenced elements.
     */
    public void process(XmlElement eElem, ModelElement3 element, ModelProperty owningProperty, DiagramContext updater) {
        // The element must be a CombinedFragment; the cast fails for any other type.
        CombinedFragment fragment = (CombinedFragment)element;
        UseCaseXmiReader.importName(eElem, fragment, updater);
        // obtain the extension data
        eElem = TypeReferenceHelper.getExtension(eElem);
        if (eElem != null) {
            // obtain the operator from the extension data
            XmlElement mElem = eElem.getChild("operator", 0);
            // An extension without an operator child leaves the operator unset.
            if (mElem != null) {
                String type = mElem.getAttribute("xmi.value", (String)null);
                fragment.setOperator(InteractionOperator.fromName(type));
            }
            // obtain and resolve the operands
            XmlElement aElem = eElem.getChild("operands", 0);
            if (aElem != null) {
                // resolve the children
                XmiImporter rImporter = updater.getRepository();
                Iterator rNodes = aElem.getChildren();
                while (rNodes.hasNext()) {
                    XmlElement rElem = (XmlElement)rNodes.next();
                    rImporter.resolveOwnedElement(rElem, fragment, null, updater);
                }
            }
            // obtain the list of covered lifelines
            XmlElement bElem = eElem.getChild("coveredLifelines", 0);
            if (bElem != null) {
                Iterator rNodes = bElem.getChildren();
                // The list is created only when there is at least one child, so an empty or absent
                // coveredLifelines node leaves the field null and resolve does nothing; children
                // without an xmi.value are skipped.
                if (rNodes != null && rNodes.hasNext()) {
                    coveredLifelines = new NameList();
                    while (rNodes.hasNext()) {
                        XmlElement rElem = (XmlElement)rNodes.next();
                        String s = rElem.getAttribute("xmi.value", (String)null);
                        if (s != null) {
                            coveredLifelines.addName(s);
                        }
                    }
                }
            }
        }
    }


    /**
     * Resolve the references.
     */
    public void resolve(ModelElement3 elem, DiagramContext updater) {
        // resolve the covered lifelines
        if (coveredLifelines != null) {
            CombinedFragment fragment = (CombinedFragment)elem;
            ModelElementCollection ec = fragment.getCoveredLifelines();
            String[] nlxNames = coveredLifelines.getNames();
            // A name list with no names gives a count of zero; names with no model element are
            // skipped, so two names with one match add one lifeline.
            int count = nlxNames == null? 0: nlxNames.length;
            for (int j = 0; j < count; j++) {
                ModelElement3 aElem = updater.findModel(nlxNames[j]);
                if (aElem != null) {
                    ec.addMetaModelElement(aElem);
                }
            }
        }
    }

}
