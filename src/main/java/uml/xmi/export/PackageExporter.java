/*
 * Writes a package as a uml:Package element: its id, name, visibility, isRoot marker, and abstract
 * and leaf flags. It then writes its owned members, its generalizations, and its import, access
 * and merge dependencies. The static writeOwnedMembers takes the exporter it calls back, first
 * writing the nested associations collected by UmlClassWriter and then walking the element's
 * children in two passes. The first pass handles exportable children and the second handles those
 * the XmiExporter has a handler for. Members are nested in full when the exporter accepts their
 * model type; otherwise they are written as links.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.Iterator;

import app.xmi.export.ExportContext;
import app.melvobex.XmiExporter;
import app.xmi.export2.ModelElementExporter;
import app.model.AbstractionInterface;
import app.model.Dependency;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ClassElement2;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.model.AssociationLink;
import xmi.model2.XmiPropertyIo;
import io.uml.xmi.UmlXmiTags;
import xmi.model.XmiPropertyWriter;
import app.xml.XmlElement;

public class PackageExporter extends ModelElementExporter implements AbstractionInterface, UmlXmiTags {

    /**
     * Each nested tag name comes from context.getIdOf, and the exporter passed in does the actual
     * writing, so the traversal is the same for whichever exporter calls it.
     */
    static void writeOwnedMembers(ModelElement3 element, XmlElement xml, ExportContext context, ModelElementExporter exporter) {
        // Associations are written before any child, so they always come first among the owned
        // members.
        Collection<AssociationLink> associations = java.util.Arrays.asList(UmlClassWriter.collectNestedClassifiers(context, element, xml));
        Iterator<AssociationLink> iterator = associations.iterator();
        while (iterator.hasNext()) {
            AssociationLink association = iterator.next();
            XmlElement nested = xml.addChild(context.getIdOf(association));
            exporter.exportOwnedElement(association, nested, context);
        }
        XmiExporter xmiExporter = context.getExporter();
        ModelElement3[] children = context.getChildren(element);
        // A null child array is treated as empty, so both passes then write nothing.
        int length = children == null ? 0 : children.length;
        for (int index = 0; index < length; index++) {
            ModelElement3 child = children[index];
            // Non-exportable children are skipped in this pass. For the rest, the model-type check
            // chooses between a new nested element and a link written onto the package element
            // itself.
            if (xmiExporter.isExportable(child)) {
                if (xmiExporter.acceptsModelType(child)) {
                    XmlElement nestedChild = xml.addChild(context.getIdOf(child));
                    exporter.exportOwnedElement(child, nestedChild, context);
                } else {
                    exporter.exportLinkedElement(child, xml, context);
                }
            }
        }
        // Second pass over the children, for those the exporter has a handler for.
        for (int index = 0; index < length; index++) {
            ModelElement3 child = children[index];
            // This pass ignores isExportable, so a child with a handler is written here even if
            // the first pass skipped it. A child that passed both checks is written twice.
            if (xmiExporter.hasHandler(child)) {
                if (xmiExporter.acceptsModelType(child)) {
                    XmlElement nestedChild = xml.addChild(context.getIdOf(child));
                    exporter.exportOwnedElement(child, nestedChild, context);
                } else {
                    exporter.exportLinkedElement(child, xml, context);
                }
            }
        }
    }

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        xml.setAttribute("xmi:type", "uml:Package");
        xml.setAttribute("xmi:id", context.getElementId(element));
        // export the name of the package
        XmiPropertyIo.exportName(element, xml);
        // Export the visibility of the package
        XmiPropertyIo.exportVisibility(element, xml);
        XmiPropertyWriter.writeIsRoot(element, xml);
        // export class/package specific properties
        XmiPropertyIo.exportBoolean(element, xml, "abstract", "isAbstract");
        XmiPropertyIo.exportBoolean(element, xml, "leaf", "isLeaf");
        // Write out the children and sub classes
        writeOwnedMembers(element, xml, context, this);
        // export the generalizations
        Relationship2[] relationships = ((Classifier) element).toToRelationshipArray();
        int length = relationships == null ? 0 : relationships.length;
        for (int index = 0; index < length; index++) {
            Relationship2 relationship = relationships[index];
            if (relationship.getModelType().equals("Generalization")) {
                XmlElement nested = xml.addChild(context.getExporter().getWriter().getViewType(relationship));
                super.exportOwnedElement(relationship, nested, context);
            }
        }
        // get related package merge or import elements
        relationships = ((Classifier) element).toFromRelationshipArray();
        // A null relationship array counts as empty.
        length = relationships == null ? 0 : relationships.length;
        for (int index = 0; index < length; index++) {
            Relationship2 relationship = relationships[index];
            // Only Dependency relationships are considered. Import is checked before merge, so a
            // dependency carrying both import (or access) and merge stereotypes is written only as
            // an import.
            if (relationship instanceof Dependency) {
                if (((Dependency) relationship).getStereotypes().hasStereotype("import") || ((Dependency) relationship).getStereotypes().hasStereotype(
                    "access")) {
                    // An import or access dependency without a target element is skipped entirely.
                    if (relationship.getToModelElement() != null) {
                        // A ClassElement2 target is written as packageImport; any other target
                        // type becomes elementImport.
                        if (relationship.getToModelElement() instanceof ClassElement2) {
                            XmlElement nested = xml.addChild("packageImport");
                            super.exportOwnedElement(relationship, nested, context);
                        } else {
                            XmlElement nested = xml.addChild("elementImport");
                            super.exportOwnedElement(relationship, nested, context);
                        }
                    }
                } else if (((Dependency) relationship).getStereotypes().hasStereotype("merge")) {
                    XmlElement nested = xml.addChild("packageMerge");
                    super.exportOwnedElement(relationship, nested, context);
                }
            }
        }
    }
}
