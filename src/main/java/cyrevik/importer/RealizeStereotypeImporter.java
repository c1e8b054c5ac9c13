/*
 * Extends abstraction import preparation. A CyreVik stereotype extension whose referent path is
 * exactly the standard realize path sets the source id to "Abstraction" after the parent's
 * preparation. Unlike the interaction fragment importer, stereotypes are looked for as direct
 * children of the element.
 */
package cyrevik.importer;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import xmi.behavior.AbstractionImportHandler;

/**
 * Handles abstraction relations whose CyreVik stereotype extension names the realize stereotype.
 */
public class RealizeStereotypeImporter extends AbstractionImportHandler {
    private static final String REALIZE_PATH = "UML Standard Profile::realize";

    @Override
    protected void prepare(XmlElement elm, DiagramContext context) {
        super.prepare(elm, context);

        //a CyreVik realize stereotype turns the relation into an Abstraction
        Iterator stereotypes = elm.findChildren("Foundation.Extension_Mechanisms.Stereotype");
        while (stereotypes.hasNext()) {
            XmlElement extensionHolder = (XmlElement) stereotypes.next();

            Iterator it = extensionHolder.findChildren("XMI.extension");
            while (it.hasNext()) {
                XmlElement extension = (XmlElement) it.next();
                // Extensions from other extenders are skipped, and a missing referentPath child or
                // a differing path leaves the parent's source id in place.
                if (extension.hasAttribute("xmi.extender") && extension.getAttribute("xmi.extender").startsWith("CyreVik UML")) {
                    XmlElement referent = extension.findChild("referentPath", 0);

                    if (referent != null) {
                        String path = referent.getAttribute("xmi.value");
                        if (REALIZE_PATH.equals(path)) {
                            super.setSourceId("Abstraction");
                        }
                    }
                }
            }
        }
    }
}
