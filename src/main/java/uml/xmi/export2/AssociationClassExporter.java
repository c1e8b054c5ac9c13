/*
 * Extends the UmlClassWriter output for a class-like element with UML2 adjustments, applied in a
 * fixed order after the superclass has written its properties. An element whose parent is a
 * CollaborationElement is taken out of its XML parent, reported and disabled, and nothing else
 * runs. For uml:AssociationClass nodes, two memberEnd children collapse into one space-separated
 * attribute. Classifiers then gain ownedAttribute nodes for documented opposite association ends,
 * and packageImport, elementImport or packageMerge children for dependencies. Every element that
 * gets that far finally receives an ownedConnector for each Connector child.
 */
package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.comment.CommentHelper;
import app.report.ImportError;
import app.model.AssociationEnd2;
import app.model.ClassElement2;
import app.model.Classifier;
import app2.model.CollaborationElement;
import app.model.Dependency;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;
import uml.xmi.export.UmlClassWriter;

public class AssociationClassExporter extends UmlClassWriter {
    @Override
    protected void exportProperties(ModelElement3 modelElement2, XmlElement xmlElement, ExportContext exportContext) {
        super.exportProperties(modelElement2, xmlElement, exportContext);
        // The return skips every later step, so a node already removed from its parent gets no
        // memberEnd, attribute, import or connector output.
        if ((Object) modelElement2.getParent() instanceof CollaborationElement) {
            exportContext.addImportError(new ImportError(modelElement2, exportContext.getModel().getModelRoot(), 2, " should not be child of Collaboration. It is invalid in UML2. It won't be exported into XMI file", xmlElement));
            xmlElement.getParent().removeChild(xmlElement);
            setEnabled(false);
            return;
        }
        if ("uml:AssociationClass".equals(xmlElement.getAttribute("xmi:type"))) {
            // Only an exact count of two is converted; memberEnd children with idrefs a1 and b2
            // become memberEnd="a1 b2" and both children are detached, while any other count
            // leaves the children in place.
            if (xmlElement.countChildren("memberEnd") == 2) {
                XmlElement memberEnd0 = xmlElement.getChild("memberEnd", 0);
                XmlElement memberEnd1 = xmlElement.getChild("memberEnd", 1);
                xmlElement.setAttribute("memberEnd", memberEnd0.getAttribute("xmi:idref", "") + " " + memberEnd1.getAttribute("xmi:idref", ""));
                xmlElement.detach(memberEnd0);
                xmlElement.detach(memberEnd1);
            }
        }
        if (modelElement2 instanceof Classifier) {
            Classifier classifier = (Classifier) modelElement2;
            RelationshipEnd2[] msgs = classifier.toFromRelationshipEndArray();
            // A null array counts as zero ends, so the loop is skipped.
            int numMsgs = (msgs == null) ? 0 : msgs.length;

            for (int i = 0; i < numMsgs; i++) {
                // Each end is taken from the opposite side of the relationship through getOppositeEnd().
                RelationshipEnd2 msg = msgs[i].getOppositeEnd();
                // An end is written as an ownedAttribute only when it is an AssociationEnd2 with
                // aggregation kind 0 and documentation that is non-null and non-empty.
                if ((msg instanceof AssociationEnd2) && ((AssociationEnd2) msg).getAggregationKind() == 0
                        && CommentHelper.getDocumentation(msg) != null && CommentHelper.getDocumentation(msg).length() > 0) {
                    super.exportOwnedElement(msg, xmlElement.addChild("ownedAttribute"), exportContext);
                }
            }

            // Applies the same filter to the array from toToRelationshipEndArray, so qualifying
            // ends from both arrays are written, each as its own ownedAttribute.
            msgs = classifier.toToRelationshipEndArray();
            numMsgs = (msgs == null) ? 0 : msgs.length;

            for (int i = 0; i < numMsgs; i++) {
                RelationshipEnd2 msg = msgs[i].getOppositeEnd();
                if ((msg instanceof AssociationEnd2) && ((AssociationEnd2) msg).getAggregationKind() == 0
                        && CommentHelper.getDocumentation(msg) != null && CommentHelper.getDocumentation(msg).length() > 0) {
                    super.exportOwnedElement(msg, xmlElement.addChild("ownedAttribute"), exportContext);
                }
            }

            // Only Dependency relationships are considered; import or access is checked before
            // merge, so a dependency carrying both is written only as an import.
            Relationship2[] reMsgs = classifier.toFromRelationshipArray();
            numMsgs = (reMsgs == null) ? 0 : reMsgs.length;
            for (int i = 0; i < numMsgs; i++) {
                Relationship2 msg = reMsgs[i];
                if (msg instanceof Dependency) {
                    if (((Dependency) msg).getStereotypes().hasStereotype("import")
                            || ((Dependency) msg).getStereotypes().hasStereotype("access")) {
                        // A dependency without a target element is skipped; a ClassElement2 target
                        // yields packageImport and any other target yields elementImport.
                        if (msg.getToModelElement() != null) {
                            if (msg.getToModelElement() instanceof ClassElement2) {
                                super.exportOwnedElement(msg, xmlElement.addChild("packageImport"), exportContext);
                            } else {
                                super.exportOwnedElement(msg, xmlElement.addChild("elementImport"), exportContext);
                            }
                        }
                    } else if (((Dependency) msg).getStereotypes().hasStereotype("merge")) {
                        super.exportOwnedElement(msg, xmlElement.addChild("packageMerge"), exportContext);
                    }
                }
            }
        }

        // Runs for classifiers and non-classifiers alike; each Connector child gets its own
        // ownedConnector node, in array order, and a null array adds none.
        ModelElement3[] cons = exportContext.getChildrenByType(modelElement2, "Connector");
        int numCons = (cons == null) ? 0 : cons.length;

        for (int i = 0; i < numCons; i++) {
            XmlElement child = xmlElement.addChild("ownedConnector");
            super.exportOwnedElement(cons[i], child, exportContext);
        }
    }
}
