/*
 * Imports a UML activity partition and the elements listed in its partition contents, in three
 * steps that each walk the same XML path: the first UML:Partition.contents child, its first
 * UML:ModelElement, and that member's owned elements. loadDiagram resolves those owned elements
 * through the repository. createElement creates the partition or SwimLane and resolves them again
 * as owned elements. finish gathers the model elements they map to into the containedElements
 * property. An extension carrying a swimLane attribute turns the partition into a SwimLane, which
 * also takes a diagram name and becomes the owner of the listed elements.
 */
package app.uml.activity;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import model.typeref.TypeReferenceHelper;
import app.xmi.importer.XmiImporter;
import app.xml.XmlElement;

/**
 * The ActivityPartitionNode imports an ActivityPartition, or a SwimLane
 * when the element's extension marks it as one, together with the
 * elements listed in its partition contents.
 */
public class ActivityPartitionNode extends ModelElementImporter {

    /**
     * Only the first contents child and its first member are followed; each owned child is
     * resolved with resolveElement, and any missing link in the chain ends the walk without error.
     */
    @Override
    public void loadDiagram(XmlElement umlElement, DiagramContext context) {
        XmlElement ref =
            umlElement.getChild("UML:Partition.contents", 0);
        if (ref != null) {
            ref = ref.getChild("UML:ModelElement", 0);
            if (ref != null) {
                XmlElement owned = TypeReferenceHelper.getOwnedElements(ref);
                if (owned != null) {
                    Iterator iter = owned.getChildren();
                    if (iter != null) {
                        XmiImporter importer = context.getRepository();
                        while (iter.hasNext()) {
                            importer.resolveElement((XmlElement) iter.next(), context);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected ModelElement3 createElement(XmlElement umlElement,
                                         ModelElement3 parent,
                                         ModelProperty prop,
                                         DiagramContext context) {
        // Defaults to "ActivityPartition"; only the presence of a swimLane attribute is tested,
        // not its value.
        String type = "ActivityPartition";
        
        XmlElement ext = TypeReferenceHelper.getExtension(umlElement);
        if (ext != null && ext.hasAttribute("swimLane"))
            type = "SwimLane";     
        ModelElement3 partition =
                createForHandle(umlElement,
                                type,
                                UseCaseXmiReader.readName(umlElement),
                            context,
                            parent,
                            prop,
                            this);
        // Only the name is imported for partitions; visibility is not read.
        UseCaseXmiReader.importName(umlElement, partition, context);

        if ("SwimLane".equals(type)) {
            // Read from the extension's diagramName child, when that child is present.
            ext = ext != null ? ext.getChild("diagramName", 0) : null;
            // A SwimLane without a diagramName child, or without an extension at all, gets no
            // diagramName property.
            if (ext != null)
                partition.setModelPropertyAsString(
                    "diagramName",
                    ext.getAttributeValue("xmi.value"));
        }
        
        // Walks the same first-contents, first-member path as loadDiagram, this time creating
        // ownership with resolveOwnedElement and a null property.
        XmlElement ref = umlElement.getChild("UML:Partition.contents", 0);
        if (ref != null) {
            ref = ref.getChild("UML:ModelElement", 0);
            if (ref != null) {
                XmlElement owned = TypeReferenceHelper.getOwnedElements(ref);
                if (owned != null) {
                    Iterator iter = owned.getChildren();
                    if (iter != null) {
                        XmiImporter importer = context.getRepository();
                        
                        // the owned elements of a SwimLane get the lane as their parent
                        ModelElement3 activityParent = parent;
                        // A plain ActivityPartition passes its own parent instead, so the listed
                        // elements become siblings of the partition rather than its children.
                        if ("SwimLane".equals(type))
                            activityParent = partition;
                        
                        while (iter.hasNext()) {
                            importer.resolveOwnedElement((XmlElement) iter.next(),
                                                         activityParent, null,
                                                         context);
                        }
                    }
                }
            }
        }
        
        return partition;
    }

    /**
     * Builds a fresh list each time and stores it under "containedElements", replacing any earlier
     * value; with no contents child the stored list is empty. Elements referenced by xmi.idref
     * from every UML:ModelElement child come first, followed by the first member's owned elements
     * found by their own xmi.id. For example, members referring to a and b, the first owning c,
     * give [a, b, c], leaving out any id that findModel does not know.
     */
    @Override
    protected void finish(DiagramContext context) {
        XmlElement element = getHandle();
        ModelElement3 mElement = getModelElement();

        ModelElementCollection contained = new ModelElementList();
        
        XmlElement ref =
            element.getChild("UML:Partition.contents", 0);
        if (ref != null) {
            Iterator iter =
                ref.getChildrenNamed("UML:ModelElement");
            if (iter != null) {
                while (iter.hasNext()) {
                    XmlElement member = (XmlElement) iter.next();
                    String ref2 = member.getAttributeValue("xmi.idref");
                    if (ref2 != null) {
                        ModelElement3 mData = context.findModel(ref2);
                        if (mData != null)
                            contained.addMetaModelElement(mData);
                    }
                }
                
                // ref is reassigned to the first member here and to each owned child below; both
                // iterators are taken before reassignment, so the loops are unaffected.
                ref = ref.getChild("UML:ModelElement", 0);
                if (ref != null) {
                    XmlElement owned = TypeReferenceHelper.getOwnedElements(ref);
                    if (owned != null) {
                        Iterator iter2 = owned.getChildren();
                        if (iter2 != null) {
                            while (iter2.hasNext()) {
                                ref = (XmlElement) iter2.next();
                                String ref2 = ref.getAttributeValue("xmi.id");
                                if (ref2 != null) {
                                    ModelElement3 mData = context.findModel(ref2);
                                    if (mData != null)
                                        contained.addMetaModelElement(mData);
                                }
                            }
                        }
                    }
                }
            }
        }
        mElement.setModelPropertyAsMetaModelElementCollection(
            "containedElements", contained);
    }
}
