/*
 * Refines the interaction handler's preparation step. After the parent has set the default element
 * type, it scans the element's stereotype extensions and may switch the type to an interaction
 * occurrence or a combined fragment before the element is created. Only extensions whose extender
 * begins with "CyreVik UML" are read.
 */
package cyrevik.importer;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import xmi.behavior.InteractionHandler;

/**
 * Picks the created element type from a CyreVik stereotype; without a matching referent path the
 * type set by the parent class stays.
 */
public class InteractionFragmentImporter extends InteractionHandler {
    private static final String INTERACTION_USE_PATH = "UML Standard Profile::UML2.0::interactionUse";
    private static final String COMBINED_FRAGMENT_PATH = "UML Standard Profile::UML2.0::combinedFragment";

    @Override
    protected void prepare(XmlElement elm, DiagramContext context) {
        // The parent runs first so that a stereotype match below overrides its type rather than
        // being overwritten by it.
        super.prepare(elm, context);

        //CyreVik stereotypes select the fragment type
        XmlElement stereotypeHolder = elm.findChild("Foundation.Core.ModelElement.stereotype", 0);

        if (stereotypeHolder != null) {
            Iterator stereotypes = stereotypeHolder.findChildren("Foundation.Extension_Mechanisms.Stereotype");
            while (stereotypes.hasNext()) {
                XmlElement extensionHolder = (XmlElement) stereotypes.next();

                Iterator it = extensionHolder.findChildren("XMI.extension");
                while (it.hasNext()) {
                    XmlElement extension = (XmlElement) it.next();
                    if (extension.hasAttribute("xmi.extender") && extension.getAttribute("xmi.extender").startsWith("CyreVik UML")) {
                        XmlElement referent = extension.findChild("referentPath", 0);

                        if (referent != null) {
                            String path = referent.getAttribute("xmi.value");
                            // Paths are compared exactly, and any other path leaves the type
                            // unchanged. If several stereotypes match, the last one read decides.
                            if (INTERACTION_USE_PATH.equals(path)) {
                                super.setElementType("InteractionOccurrence");
                            }
                            else if (COMBINED_FRAGMENT_PATH.equals(path)) {
                                super.setElementType("CombinedFragment");
                            }
                        }
                    }
                }
            }
        }
    }
}
