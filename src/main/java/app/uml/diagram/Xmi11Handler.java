/*
 * Imports XMI whose model, state machine and activity graph tags carry the UML: prefix.
 * collectModelChildren and collectDiagrams pick the top-level nodes and diagrams, and each node is
 * then fed to importNode or importStructure. importNode hands elements to the importer's
 * resolveElement, and importStructure hands them to attachElement with no owner or property. State
 * machines and activity graphs are not passed whole: they are unpacked into vertices, transitions,
 * owned elements and partitions, and each part is sent on separately. Every call reaches the
 * importer through the context's getRepository.
 */
package app.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.tags.ActivityNames;
import uml.metamodel.names.StateMachineTags;
import xmi.tags.UmlModelTags;
import io.uml.xmi.XmiTagNames;
import model.typeref.TypeReferenceHelper;
import app.xml.XmlElement;

public class Xmi11Handler extends AbstractXmiHandler implements ActivityNames, XmiTagNames, StateMachineTags, UmlModelTags {
    /**
     * jaltatorModel nodes are keyed by their id attribute and all other nodes by xmi.id; a missing
     * attribute yields an ElementRef holding null.
     */
    public ElementRef readModelId(XmlElement node) {
        if (node.getName().equals("jaltatorModel")) {
            return new ElementRef(node.getAttribute("id", (String) null));
        }
        return new ElementRef(node.getAttribute("xmi.id", (String) null));
    }

    public ElementRef readIdRef(XmlElement node) {
        return new ElementRef(node.getAttribute("xmi.idref", (String) null));
    }

    /**
     * Reads only the plain name attribute, which is null when absent; settings is not used.
     */
    public String readName(XmlElement source, DiagramContext settings) {
        return source.getAttribute("name", (String) null);
    }

    /**
     * Falls back to content itself when there is no UML:Model child, so a non-null content never
     * gives a null result.
     */
    public XmlElement findModel(XmlElement content) {
        XmlElement modelNode = content.getChild("UML:Model", 0);
        if (modelNode != null) {
            return modelNode;
        }
        return content;
    }

    /**
     * Apart from the model's owned elements and nested jaltatorModel nodes, every direct child of
     * content except UML:Model itself is collected. Returns null when nothing is found.
     */
    public XmlElement[] collectModelChildren(XmlElement content) {
        // Worked example: content holding UML:Model, with owned elements A and B and no extension,
        // plus a sibling S yields [A, B, S]; the model node itself is never added, only its
        // contents.
        Collection nodeList = new ArrayList();
        XmlElement modelNode = content.getChild("UML:Model", 0);
        if (modelNode != null) {
            XmlElement ownedElementsNode = TypeReferenceHelper.getOwnedElements(modelNode);
            if (ownedElementsNode != null) {
                Iterator childIterator = ownedElementsNode.getChildren();
                while (childIterator.hasNext()) {
                    nodeList.add((XmlElement) childIterator.next());
                }
                // Nested models come from a jaltatorChildModels container in the owned elements'
                // extension; only its jaltatorModel children are taken, and they are appended
                // after the owned elements.
                XmlElement extensionNode = TypeReferenceHelper.getExtension(ownedElementsNode);
                if (extensionNode != null) {
                    XmlElement containerNode = extensionNode.getChild("jaltatorChildModels", 0);
                    if (containerNode != null) {
                        Iterator nested = containerNode.getChildrenNamed("jaltatorModel");
                        while (nested.hasNext()) {
                            nodeList.add((XmlElement) nested.next());
                        }
                    }
                }
            }
        }
        // This second scan runs even when UML:Model is missing, so a document without a model
        // still yields its direct children.
        Iterator iterator = content.getChildren();
        while (iterator.hasNext()) {
            XmlElement child = (XmlElement) iterator.next();
            // Any direct child other than UML:Model is taken, whatever its tag.
            if (!child.getName().equals("UML:Model")) {
                nodeList.add(child);
            }
        }
        if (nodeList.size() > 0) {
            return (XmlElement[]) nodeList.toArray(new XmlElement[nodeList.size()]);
        }
        return null;
    }

    /**
     * Only UML:Diagram children of diagramsNode are taken, in document order, and content is not
     * read; when none match, the result is null rather than an empty array.
     */
    public XmlElement[] collectDiagrams(XmlElement content, XmlElement diagramsNode) {
        Iterator nodes = diagramsNode.getChildrenNamed("UML:Diagram");
        if (nodes != null && nodes.hasNext()) {
            Collection nodeList = new ArrayList();
            while (nodes.hasNext()) {
                nodeList.add(nodes.next());
            }
            XmlElement[] diagramNodes = new XmlElement[nodeList.size()];
            nodeList.toArray(diagramNodes);
            return diagramNodes;
        }
        return null;
    }

    /**
     * Resolution pass: the two behavior containers are unpacked so that each of their parts
     * reaches resolveElement on its own, and any other node is resolved directly.
     */
    public void importNode(XmlElement node, DiagramContext handler) {
        if ("UML:StateMachine".equals(node.getName())) {
            visitStateMachine(node, handler);
        }
        else if ("UML:ActivityGraph".equals(node.getName())) {
            visitActivityGraph(node, handler);
        }
        else {
            handler.getRepository().resolveElement(node, handler);
        }
    }

    /**
     * Attach pass that mirrors importNode: nodes are attached with a null owner and a null
     * property, and an activity graph is walked with no target property.
     */
    public void importStructure(XmlElement node, DiagramContext handler) {
        if ("UML:StateMachine".equals(node.getName())) {
            visitStateMachineDefault(node, handler);
        }
        else if ("UML:ActivityGraph".equals(node.getName())) {
            visitActivityGraphDefault(node, null, handler);
        }
        else {
            handler.getRepository().attachElement(node, (ModelElement3) null, (ModelProperty) null, handler);
        }
    }

    /**
     * beginDiagram resolves the diagram node and endDiagram updates it; both pass the node to the
     * importer unchanged.
     */
    public void beginDiagram(XmlElement diagramNode, DiagramContext diagCtx) {
        diagCtx.getRepository().resolveDiagram(diagramNode, diagCtx);
    }

    public void endDiagram(XmlElement diagramNode, DiagramContext diagCtx) {
        diagCtx.getRepository().updateDiagram(diagramNode, diagCtx);
    }

    /**
     * Does nothing in this handler, so the node and element passed in are not recorded.
     */
    public void ignoreBinding(XmlElement node, ModelElement3 element, DiagramContext context) {
    }

    /**
     * Resolves each vertex under top/CompositeState/subvertex, then each transition; a missing
     * level on the top path skips only the vertices, and transitions are still processed.
     */
    protected void visitStateMachine(XmlElement node, DiagramContext handler) {
        XmlElement topNode = node.getChild("UML:StateMachine.top", 0);
        if (topNode != null) {
            XmlElement compositeStateNode = topNode.getChild("UML:CompositeState", 0);
            if (compositeStateNode != null) {
                XmlElement subvertexNode = compositeStateNode.getChild("UML:CompositeState.subvertex", 0);
                if (subvertexNode != null) {
                    Iterator iterator = subvertexNode.getChildren();
                    // A null iterator is treated the same as no children.
                    if (iterator != null) {
                        XmiImporter importer = handler.getRepository();
                        while (iterator.hasNext()) {
                            importer.resolveElement((XmlElement) iterator.next(), handler);
                        }
                    }
                }
            }
        }
        XmlElement transitionsNode = node.getChild("UML:StateMachine.transitions", 0);
        if (transitionsNode != null) {
            Iterator iterator = transitionsNode.getChildren();
            if (iterator != null) {
                XmiImporter importer = handler.getRepository();
                while (iterator.hasNext()) {
                    importer.resolveElement((XmlElement) iterator.next(), handler);
                }
            }
        }
    }

    /**
     * Same walk as visitStateMachine, but each vertex and transition goes to attachElement with a
     * null owner and a null property.
     */
    protected void visitStateMachineDefault(XmlElement node, DiagramContext handler) {
        XmlElement topNode = node.getChild("UML:StateMachine.top", 0);
        if (topNode != null) {
            XmlElement compositeStateNode = topNode.getChild("UML:CompositeState", 0);
            if (compositeStateNode != null) {
                XmlElement subvertexNode = compositeStateNode.getChild("UML:CompositeState.subvertex", 0);
                if (subvertexNode != null) {
                    Iterator iterator = subvertexNode.getChildren();
                    if (iterator != null) {
                        XmiImporter importer = handler.getRepository();
                        while (iterator.hasNext()) {
                            importer.attachElement((XmlElement) iterator.next(), (ModelElement3) null, (ModelProperty) null, handler);
                        }
                    }
                }
            }
        }
        XmlElement transitionsNode = node.getChild("UML:StateMachine.transitions", 0);
        if (transitionsNode != null) {
            Iterator iterator = transitionsNode.getChildren();
            if (iterator != null) {
                XmiImporter importer = handler.getRepository();
                while (iterator.hasNext()) {
                    importer.attachElement((XmlElement) iterator.next(), (ModelElement3) null, (ModelProperty) null, handler);
                }
            }
        }
    }

    /**
     * Resolves the graph's parts in a fixed order: vertices, then transitions, then owned
     * elements, then the activitySwimlane2 entries in the partition's extension, and last the
     * partition's other children.
     */
    public static void visitActivityGraph(XmlElement node, DiagramContext handler) {
        XmlElement topNode = node.getChild("UML:StateMachine.top", 0);
        if (topNode != null) {
            XmlElement compositeStateNode = topNode.getChild("UML:CompositeState", 0);
            if (compositeStateNode != null) {
                XmlElement subvertexNode = compositeStateNode.getChild("UML:CompositeState.subvertex", 0);
                if (subvertexNode != null) {
                    Iterator iterator = subvertexNode.getChildren();
                    if (iterator != null) {
                        XmiImporter importer = handler.getRepository();
                        while (iterator.hasNext()) {
                            XmlElement child = (XmlElement) iterator.next();
                            // A partition node listed among the vertices is skipped here;
                            // partition content is resolved only from the graph's own partition
                            // child below.
                            if (!child.getName().equals("UML:ActivityGraph.partition")) {
                                importer.resolveElement(child, handler);
                            }
                        }
                    }
                }
            }
        }
        XmlElement transitionsNode = node.getChild("UML:StateMachine.transitions", 0);
        if (transitionsNode != null) {
            Iterator iterator = transitionsNode.getChildren();
            XmiImporter importer = handler.getRepository();
            while (iterator.hasNext()) {
                importer.resolveElement((XmlElement) iterator.next(), handler);
            }
        }
        // Owned elements are found through TypeReferenceHelper rather than by a fixed tag, and
        // they are resolved after the transitions.
        XmlElement ownedElementsNode = TypeReferenceHelper.getOwnedElements(node);
        if (ownedElementsNode != null) {
            Iterator iterator = ownedElementsNode.getChildren();
            XmiImporter importer = handler.getRepository();
            while (iterator.hasNext()) {
                importer.resolveElement((XmlElement) iterator.next(), handler);
            }
        }
        XmlElement partitionNode = node.getChild("UML:ActivityGraph.partition", 0);
        if (partitionNode != null) {
            // Swimlanes kept in the extension are resolved before the partition's direct children.
            XmlElement extensionNode = TypeReferenceHelper.getExtension(partitionNode);
            if (extensionNode != null) {
                Iterator iterator = extensionNode.getChildrenNamed("activitySwimlane2");
                if (iterator != null) {
                    XmiImporter importer = handler.getRepository();
                    while (iterator.hasNext()) {
                        importer.resolveElement((XmlElement) iterator.next(), handler);
                    }
                }
            }
            Iterator iterator = partitionNode.getChildren();
            if (iterator != null) {
                XmiImporter importer = handler.getRepository();
                while (iterator.hasNext()) {
                    XmlElement child = (XmlElement) iterator.next();
                    // The extension child was already read for its swimlanes above, so it is not
                    // resolved again as an ordinary child.
                    if (extensionNode != null && child.equals(extensionNode)) {
                        continue;
                    }
                    importer.resolveElement(child, handler);
                }
            }
        }
    }

    /**
     * Attach counterpart of visitActivityGraph, visiting the same parts in the same order; unlike
     * that method, it does not skip partition elements among the vertices.
     */
    public static void visitActivityGraphDefault(XmlElement node, ModelProperty attachTo, DiagramContext handler) {
        XmlElement topNode = node.getChild("UML:StateMachine.top", 0);
        if (topNode != null) {
            XmlElement compositeStateNode = topNode.getChild("UML:CompositeState", 0);
            if (compositeStateNode != null) {
                XmlElement subvertexNode = compositeStateNode.getChild("UML:CompositeState.subvertex", 0);
                if (subvertexNode != null) {
                    Iterator iterator = subvertexNode.getChildren();
                    if (iterator != null) {
                        XmiImporter importer = handler.getRepository();
                        while (iterator.hasNext()) {
                            // attachTo is passed only for vertices, while transitions, owned
                            // elements and partition content are attached with a null property;
                            // importStructure passes null for attachTo as well.
                            importer.attachElement((XmlElement) iterator.next(), (ModelElement3) null, attachTo, handler);
                        }
                    }
                }
            }
        }

        XmlElement transitionsNode = node.getChild("UML:StateMachine.transitions", 0);
        if (transitionsNode != null) {
            Iterator iterator = transitionsNode.getChildren();
            XmiImporter importer = handler.getRepository();
            while (iterator.hasNext()) {
                importer.attachElement((XmlElement) iterator.next(), (ModelElement3) null, (ModelProperty) null, handler);
            }
        }
        XmlElement ownedElementsNode = TypeReferenceHelper.getOwnedElements(node);
        if (ownedElementsNode != null) {
            Iterator iterator = ownedElementsNode.getChildren();
            XmiImporter importer = handler.getRepository();
            while (iterator.hasNext()) {
                importer.attachElement((XmlElement) iterator.next(), (ModelElement3) null, (ModelProperty) null, handler);
            }
        }
        XmlElement partitionNode = node.getChild("UML:ActivityGraph.partition", 0);
        if (partitionNode != null) {
            XmlElement extensionNode = TypeReferenceHelper.getExtension(partitionNode);
            if (extensionNode != null) {
                Iterator iterator = extensionNode.getChildrenNamed("activitySwimlane2");
                if (iterator != null) {
                    XmiImporter importer = handler.getRepository();
                    while (iterator.hasNext()) {
                        importer.attachElement((XmlElement) iterator.next(), (ModelElement3) null, (ModelProperty) null, handler);
                    }
                }
            }
            Iterator iterator = partitionNode.getChildren();
            if (iterator != null) {
                XmiImporter importer = handler.getRepository();
                while (iterator.hasNext()) {
                    XmlElement child = (XmlElement) iterator.next();
                    // The partition's extension node was handled through its swimlanes, so it is
                    // not attached again as a child.
                    if (extensionNode != null && child.equals(extensionNode)) {
                        continue;
                    }
                    importer.attachElement(child, (ModelElement3) null, (ModelProperty) null, handler);
                }
            }
        }
    }
}
