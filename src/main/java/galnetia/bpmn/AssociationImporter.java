/*
 * Imports an association link and exposes the ids of its two class roles for the end importers. A
 * "Class Roles" property makes it a class Association, otherwise a BPAssociation. The first and
 * second SALink children of that property give the source and target ids.
 */
package galnetia.bpmn;

import app.model.ModelElement3;
import v.saimporter.SaImporter;
import app.xml.XmlElement;

public class AssociationImporter extends AbstractElementImporter {
    @Override
    protected String getElementType(SaImporter importer) {
        // An element already registered under this id keeps its existing type.
        ModelElement3 element = importer.findModel(getObjectId());
        if (element != null)
            return element.getModelType();
        XmlElement node = getXmlNode();
        XmlElement roles = findProperty(node, "Class Roles", true);
        if (roles != null) {
            return "Association";
        }
        return "BPAssociation";
    }

    public String getSourceId() {
        XmlElement node = getXmlNode();
        XmlElement roles = findProperty(node, "Class Roles", true);
        if (roles != null) {
            XmlElement linkTag = roles.getChild("SALink", 0);
            if (linkTag != null) {
                return linkTag.getAttribute("SALinkIdentity", null);
            }
        }
        return null;
    }

    public String getTargetId() {
        XmlElement node = getXmlNode();
        XmlElement roles = findProperty(node, "Class Roles", true);
        if (roles != null) {
            // Index 1 is the second role link; null is returned when there is no second link.
            XmlElement linkTag = roles.getChild("SALink", 1);
            if (linkTag != null) {
                return linkTag.getAttribute("SALinkIdentity", null);
            }
        }
        return null;
    }
}
