/*
 * Imports a UML2 activity partition. A node with a UML2:ActivityGroup.subgroup child becomes an
 * "ActivitySwimlane2" that holds its sub-partitions. Any other node becomes an "ActivityPartition"
 * that holds references to its contained nodes. prepare detects the subgroup and prepares its
 * children; onHandlerAdded reads the diagram row of each partition view; createCore builds the
 * swimlane and sorts its sub-partitions by row; resolveReferences fills plain partitions only.
 */
package app.uml.activity2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.lifeline.ModelElementImporter;
import app.model.ActivityGroupElement;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import app.xmi.UmlSemanticNames;
import app.xml.XmlElement;

public class PartitionImporter extends ModelElementImporter implements CallBehaviorProvider, UmlSemanticNames {
    /**
     * Becomes true once prepare sees a subgroup tag, even an empty one. prepare must therefore run
     * before createCore and resolveReferences for the element type to be chosen correctly.
     */
    private boolean hasSubgroups = false;
    /**
     * Diagram row taken from the view's "row" property; stays 0 until a view carrying that
     * property is added.
     */
    private int rowIndex;

    @Override
    protected void prepare(XmlElement node, DiagramContext modelElements) {
        XmlElement subgroup = node.getChild("UML2:ActivityGroup.subgroup", 0);
        if (subgroup != null) {
            this.hasSubgroups = true;
            Iterator children = subgroup.getChildren();
            if (children != null) {
                while (children.hasNext()) {
                    XmlElement childHandle = (XmlElement) children.next();
                    // Every subgroup child is passed to the repository's prepare before any of
                    // them is created; createCore later creates the same children.
                    modelElements.getRepository().prepare(childHandle, modelElements);
                }
            }
        }
    }

    @Override
    protected void onHandlerAdded(DiagramElementBuilder handler) {
        XmlElement graph = handler.getNode();
        XmlElement widget = graph.getChild("UML:DiagramElement.property", 0);
        if (widget != null) {
            Iterator children = widget.getChildrenNamed("UML:Property");
            if (children != null) {
                while (children.hasNext()) {
                    XmlElement child = (XmlElement) children.next();
                    String key = child.getAttribute("key");
                    if ("row".equals(key)) {
                        // If several "row" properties are present, the last one wins. A value that
                        // is not a decimal integer makes Integer.parseInt throw
                        // NumberFormatException, which is not caught here.
                        this.rowIndex = Integer.parseInt(child.getAttribute("value"));
                    }
                }
            }
        }
        super.onHandlerAdded(handler);
    }

    @Override
    public ModelElement3 createCore(XmlElement node, ModelElement3 parent, ModelProperty property, DiagramContext scope) {
        String elementType;
        if (this.hasSubgroups) {
            elementType = "ActivitySwimlane2";
        } else {
            elementType = "ActivityPartition";
        }
        ModelElement3 partition = createForHandle(node, elementType, UseCaseXmiReader.readName(node), scope, parent, property, this);
        UseCaseXmiReader.importName(node, partition, scope);
        if (this.hasSubgroups) {
            XmlElement subgroup = node.getChild("UML2:ActivityGroup.subgroup", 0);
            if (subgroup != null) {
                Iterator children = subgroup.getChildren();
                if (children != null) {
                    ModelElementCollection horizontalCollection = null;
                    ModelElementCollection verticalCollection = null;
                    while (children.hasNext()) {
                        XmlElement childHandle = (XmlElement) children.next();
                        // Each child is created with this swimlane as parent and no owning
                        // property. Only children whose builder is a PartitionImporter with an
                        // element are sorted; other subgroup members are created but not listed.
                        ElementBuilder childHandler = scope.getRepository().createCore(childHandle, partition, (ModelProperty) null, scope);
                        if ((childHandler != null) && (childHandler.getElement() != null) && ((childHandler instanceof PartitionImporter))) {
                            PartitionImporter subPartitionImporter = (PartitionImporter) childHandler;
                            // Sub-partitions in row 0 are vertical, all others horizontal.
                            if (subPartitionImporter.rowIndex == 0) {
                                // Each collection is looked up once per call and created only on
                                // first use, so an existing list is appended to rather than
                                // replaced. A child whose view has no row property has rowIndex 0
                                // and counts as vertical.
                                if (verticalCollection == null) {
                                    verticalCollection = partition.getModelPropertyAsCompositeMetaModelElementCollection("verticalPartitions");
                                    if (verticalCollection == null) {
                                        verticalCollection = new ModelElementList();
                                        partition.setModelPropertyAsCompositeMetaModelElementCollection("verticalPartitions", verticalCollection);
                                    }
                                }
                                verticalCollection.addMetaModelElement(childHandler.getElement());
                            } else {
                                if (horizontalCollection == null) {
                                    horizontalCollection = partition.getModelPropertyAsCompositeMetaModelElementCollection("horizontalPartitions");
                                    if (horizontalCollection == null) {
                                        horizontalCollection = new ModelElementList();
                                        partition.setModelPropertyAsCompositeMetaModelElementCollection("horizontalPartitions", horizontalCollection);
                                    }
                                }
                                horizontalCollection.addMetaModelElement(childHandler.getElement());
                            }
                        }
                    }
                }
            }
        }
        return partition;
    }

    @Override
    protected void resolveReferences(DiagramContext modelElements) {
        // Swimlanes skip this step, because their content is the sub-partition lists built in
        // createCore.
        if (!this.hasSubgroups) {
            ModelElement3 element = getElement();
            if ((element instanceof ActivityGroupElement)) {
                ActivityGroupElement group = (ActivityGroupElement) element;
                XmlElement node = getHandle();
                XmlElement containedNode = node.getChild("UML2:ActivityGroup.containedNode", 0);
                if (containedNode != null) {
                    Iterator iterator = containedNode.getChildren();
                    // Each child of UML2:ActivityGroup.containedNode is read as a reference
                    // through its own xmi.idref. Children without one, or whose id is not in the
                    // context, are skipped.
                    while (iterator.hasNext()) {
                        XmlElement actionRef = (XmlElement) iterator.next();
                        String id = actionRef.getAttribute("xmi.idref", (String) null);
                        if (id != null) {
                            ModelElement3 node2 = modelElements.findModel(id);
                            if (node2 != null) {
                                group.getContainedNodes().addMetaModelElement(node2);
                            }
                        }
                    }
                }
            }
        }
    }
}
