package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

/**
 * Importer for an interaction fragment. The extension's type picks the element type and the helper
 * that handles its details.
 */
public class InteractionHandler extends ModelElementImporter implements ModelLink, XmiTagNames {

    // the fragment helper to manage the details of the implementation
    private FragmentHandler fragmentHelper;
    // the fragment type from the extension element
    private String fragmentType = null;


    /**
     * Set the implementation type.
     */
    protected void setFragmentType(String type) {
        fragmentType = type;
    }

    /**
     * Stage 1 setup imports referenced elements.
     */
    @Override
    protected void prepare(XmlElement xElem, DiagramContext mgr) {
        // Messages are registered in stage 1 and owned by the interaction in createCore.
        XmlElement aElem = xElem.getChild("UML:Interaction.message", 0);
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
    }


    /**
     * Create core elements needed to make import complete properly.
     */
    @Override
    protected ModelElement3 createCore(XmlElement xElem, ModelElement3 maker, ModelProperty owningProperty, DiagramContext mgr) {
        // The element must exist before messages can be owned by it. It may be null when no
        // fragment type is known.
        ModelElement3 elem = buildElement5(xElem, maker, owningProperty, mgr);

        XmlElement aElem = xElem.getChild("UML:Interaction.message", 0);
        if (aElem != null) {
            Iterator rNodes = aElem.getChildren();
            if (rNodes != null) {
                XmiImporter rImporter = mgr.getRepository();
                while (rNodes.hasNext()) {
                    XmlElement rElem = (XmlElement)rNodes.next();
                    // The owner here can be null if buildElement5 created nothing.
                    rImporter.resolveOwnedElement(rElem, elem, null, mgr);
                }
            }
        }
        return elem;
    }


    /**
     * Build the element if we have valid data.
     */
    private ModelElement3 buildElement5(XmlElement xElem, ModelElement3 maker, ModelProperty owningProperty, DiagramContext mgr) {
        ModelElement3 aElem;
        XmlElement eElem = TypeReferenceHelper.getExtension(xElem);
        if (eElem != null) {
            // obtain the type of the element
            XmlElement mElem = eElem.getChild("type", 0);
            if (mElem != null) {
                // The extension's type overrides any type set by setFragmentType. When the
                // extension has no type, the earlier value stays.
                fragmentType = mElem.getAttribute("xmi.value", (String)null);
            }
        }
        // if the type is known then we are ok to configure
        // the operations and properties. If no type is known
        // then no element is created.
        if (fragmentType != null) {
            String name = UseCaseXmiReader.readName(xElem);
            // The fragment type string is used directly as the model element type name.
            aElem = createForHandle(xElem, fragmentType, name, mgr, maker, owningProperty, this);
            if (fragmentType.equals("CombinedFragment")) {
                // Only CombinedFragment and InteractionOccurrence get a helper. For other types,
                // fragmentHelper keeps any earlier value.
                fragmentHelper = new CombinedFragmentHandler(this);
            } else if (fragmentType.equals("InteractionOccurrence")) {
                fragmentHelper = new InteractionOccurrenceHandler(this);
            }
        } else {
            aElem = null;
        }
        // process the properties of the element
        if (fragmentHelper != null) {
            // The helper imports the name itself, so importName is called directly only when there
            // is no helper.
            fragmentHelper.process(xElem, aElem, owningProperty, mgr);
        } else if (aElem != null) {
            UseCaseXmiReader.importName(xElem, aElem, mgr);
        }

        return aElem;
    }


    /**
     * Resolve the fragment references, if any.
     */
    @Override
    protected void resolveReferences(DiagramContext mgr) {
        // Without a helper there are no fragment references to resolve.
        if (fragmentHelper != null) {
            fragmentHelper.resolve(getElement(), mgr);
        }
    }
}
