/*
 * Imports an association end by reusing the end already created on its association link instead of
 * resolving a new element. createElement follows the node's Association link to the
 * AssociationImporter that handles it. It then picks the link's from end or to end by comparing
 * this node's object id with the association's source and target ids. If that importer's model is
 * not yet an AssociationLink, no end is found. afterResolve then copies the derived, aggregation
 * and navigability settings.
 */
package galnetia.bpmn;

import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.ModelElement3;
import app.diagram.base.AbstractElement;
import v.saimporter.SaImporter;
import app.xml.XmlElement;

public class AssociationEndImporter extends AbstractElementImporter {
    public AssociationEndImporter() {
        super("AssociationEnd");
    }

    /**
     * Returns null when any step of the chain is missing, which leaves this importer without a
     * model.
     */
    @Override
    protected ModelElement3 createElement(String objectId, String elementType, SaImporter importer) {
        XmlElement node = getXmlNode();
        XmlElement prop = findProperty(node, "Association", true);
        if (prop != null) {
            XmlElement linkTag = prop.getChild("SALink", 0);
            if (linkTag != null) {
                String linkId = linkTag.getAttribute("SALinkIdentity", null);
                if (linkId != null) {
                    AbstractElement element = importer.getHandler(linkId);
                    if (element instanceof AssociationImporter) {
                        AssociationImporter assoc = (AssociationImporter) element;
                        ModelElement3 linkElement = assoc.getModel();
                        if (linkElement instanceof AssociationLink) {
                            String sourceGUID = node.getAttribute("SAObjId", "");
                            // The source end is checked first, so if both ids are equal the from
                            // end is returned.
                            if (sourceGUID.equals(assoc.getSourceId()))
                                return ((AssociationLink) linkElement).getFrom();
                            if (sourceGUID.equals(assoc.getTargetId()))
                                return ((AssociationLink) linkElement).getTo();
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void afterResolve(SaImporter importer, AbstractElement parent) {
        super.afterResolve(importer, parent);
        AssociationEnd2 ase = (AssociationEnd2) getModel();
        if (ase != null) {
            XmlElement node = getXmlNode();
            ase.setDerived(getBooleanProperty(node, "Derived", ase.isDerived()));
            ase.setAggregation(getBooleanProperty(node, "Aggregation", ase.isAggregation()));
            // Navigability changes only when Navigable is explicitly false; a missing property
            // defaults to true and keeps the current value.
            if (!getBooleanProperty(node, "Navigable", true)) {
                ase.setNavigability(2);
            }
        }
    }
}
