/*
 * Imports a dependency-style relation whose client and supplier come from the
 * Foundation.Core.Dependency client and supplier children. The source id is chosen from the
 * element's extensions. An "abstraction" extension child selects "Abstraction", and a
 * "realization" child selects "Realization". With neither, the id set in the constructor stays.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import xmi.element.AbstractRelationImporter;
import app.xml.XmlElement;

public class AbstractionImportHandler
        extends AbstractRelationImporter {

    public AbstractionImportHandler() {
        super("Abstraction", "Foundation.Core.Dependency.client", "Foundation.Core.Dependency.supplier");
    }

    // <editor-fold defaultstate="collapsed" desc="READER">
    @Override
    protected void prepare(XmlElement root, DiagramContext context) {
        // A type code of 0 means no marker was found. The first extension that holds either marker
        // decides, and within one extension "abstraction" is checked before "realization".
        int type = 0;
        Iterator<XmlElement> iterator = root.getChildren("XMI.extension");
        if (iterator != null) {
            while (iterator.hasNext()) {
                XmlElement extension = iterator.next();

                XmlElement element = extension.getChild("abstraction", 0);
                if (element != null) {
                    type = 97;
                    break;
                }

                element = extension.getChild("realization", 0);
                if (element != null) {
                    type = 114;
                    break;
                }
            }
        }

        if (type == 97) {
            super.setSourceId("Abstraction");
        }
        else if (type == 114) {
            super.setSourceId("Realization");
        }

    }

    // </editor-fold>
}
