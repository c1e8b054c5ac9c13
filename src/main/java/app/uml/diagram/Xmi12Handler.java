/*
 * Imports XMI that spells out full metamodel paths such as
 * Behavioral_Elements.State_Machines.StateMachine and Model_Management.Model. It finds the model,
 * gathers the top-level nodes and the UML:Diagram children, and then feeds each node to importNode
 * for resolution or to importStructure for attachment with no owner or property. State machines
 * and activity graphs are broken into vertices, transitions and partition contents, which reach
 * the importer one by one. Ids come from xmi.id, from an id attribute on nested models, or from a
 * stereotype's name, and names are read through XmiPropertyReader before the plain name attribute
 * is tried.
 */
package app.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import uml.metamodel.names.ActivityGraphTags;
import uml.metamodel.names.ExtensionTags;
import uml.metamodel.names.StateMachineTags;
import uml.metamodel.names.UmlMetamodelNames;
import importer.util.ImportUtils;
import app.xml.XmlElement;
import app.xml.XmlText2;
import app.uml.xmi.props.XmiPropertyReader;

public class Xmi12Handler extends AbstractXmiHandler implements ActivityGraphTags, ExtensionTags, StateMachineTags, UmlMetamodelNames {
    /**
     * The returned key decides how later references find this element. Nested jaltatorModel nodes use
     * "id", stereotypes use their name, and everything else uses "xmi.id". Any of these may be
     * null when the attribute or name text is absent.
     */
    public ElementRef readModelId(XmlElement node) {
        // Nested models are checked first, so a jaltatorModel node always uses its id attribute.
        if (node.getName().equals("jaltatorModel")) {
            return new ElementRef(node.getAttribute("id", (String) null));
        }

        // Stereotypes are identified by their name, qualified with the base type when one is given
        if (node.getName().equals("Foundation.Extension_Mechanisms.Stereotype")) {
            // The name is the text of the first text node under Foundation.Core.ModelElement.name;
            // if that child or its text is missing, the key stays null and the base type is never
            // read.
            String stereoName = null;
            XmlElement nameNode = node.getChild("Foundation.Core.ModelElement.name", 0);
            if (nameNode != null) {
                XmlText2 textNode = nameNode.getText(0);
                if (textNode != null) {
                    stereoName = textNode.getValue();
                }
            }
            // The base type is the value attribute of a baseType child in the extension that
            // ImportUtils.getExtension finds. Example: a stereotype named entity with baseType
            // value Class gets the key entity(Class), and without a baseType value the key is
            // plain entity.
            if (stereoName != null) {
                XmlElement extensionNode = ImportUtils.getExtension(node);
                if (extensionNode != null) {
                    XmlElement baseTypeNode = extensionNode.getChild("baseType", 0);
                    if (baseTypeNode != null) {
                        String baseType = baseTypeNode.getAttribute("value", (String) null);
                        if (baseType != null) {
                            stereoName = stereoName + "(" + baseType + ")";
                        }
                    }
                }
            }
            return new ElementRef(stereoName);
        }

        return new ElementRef(node.getAttribute("xmi.id", (String) null));
    }

    /**
     * Only xmi.idref is read here, whereas readModelId keys stereotypes by name.
     */
    public ElementRef readIdRef(XmlElement node) {
        return new ElementRef(node.getAttribute("xmi.idref", (String) null));
    }

    /**
     * XmiPropertyReader.peekName is tried first, and the name attribute is used only when it
     * returns null; settings is not read.
     */
    public String readName(XmlElement source, DiagramContext settings) {
        String name = XmiPropertyReader.peekName(source);
        return name != null ? name : source.getAttribute("name", (String) null);
    }

    /**
     * Returns content itself when there is no Model_Management.Model child.
     */
    public XmlElement findModel(XmlElement content) {
        XmlElement modelNode = content.getChild("Model_Management.Model", 0);
        if (modelNode != null) {
            return modelNode;
        }
        return content;
    }

    /**
     * Gathers the top-level nodes to import, in this order: the model's owned elements, then the
     * nested jaltatorModel nodes kept in the extension, then comments and stereotypes lying directly
     * under content. Returns null instead of an empty array when nothing is found, so callers must
     * check for null.
     */
    public XmlElement[] collectModelChildren(XmlElement content) {
        Collection nodeList = new ArrayList();
        XmlElement modelNode = content.getChild("Model_Management.Model", 0);
        if (modelNode != null) {
            // Owned elements are found here by their explicit tag, and every child of that node is
            // taken in document order.
            XmlElement ownedElementsNode = modelNode.getChild("Foundation.Core.Namespace.ownedElement", 0);
            if (ownedElementsNode != null) {
                Iterator childIterator = ownedElementsNode.getChildren();
                while (childIterator.hasNext()) {
                    nodeList.add((XmlElement) childIterator.next());
                }

                // Nested jaltatorModel nodes sit in a jaltatorChildModels container inside the
                // owned elements' extension, and they are appended after the owned elements.
                XmlElement extensionNode = ImportUtils.getExtension(ownedElementsNode);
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

        // Unlike the UML:-prefixed handler, only these two tags are taken from content, and they
        // are grouped by tag: content holding Stereotype S1, Comment C and Stereotype S2 adds C,
        // S1, S2. Any other direct child of content, the model node included, is left out.
        String[] othersTags = {"Foundation.Core.Comment", "Foundation.Extension_Mechanisms.Stereotype"};
        for (String tag : othersTags) {
            Iterator iterator = content.getChildrenNamed(tag);
            while (iterator.hasNext()) {
                nodeList.add((XmlElement) iterator.next());
            }
        }

        if (nodeList.size() > 0) {
            return (XmlElement[]) nodeList.toArray(new XmlElement[nodeList.size()]);
        }
        return null;
    }

    /**
     * Uses the UML:Diagram tag like the other handler and keeps document order; content is
     * ignored, and when nothing is found the result is null rather than an empty array.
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
     * Resolution pass: state machines and activity graphs are unpacked so that their parts reach
     * resolveElement one at a time, and any other node is resolved as it is.
     */
    public void importNode(XmlElement node, DiagramContext handler) {
        if ("Behavioral_Elements.State_Machines.StateMachine".equals(node.getName())) {
            visitStateMachine(node, handler);
        }
        else if ("Behavioral_Elements.Activity_Graphs.ActivityGraph".equals(node.getName())) {
            visitActivityGraph(node, handler);
        }
        else {
            handler.getRepository().resolveElement(node, handler);
        }
    }

    /**
     * Attach pass: mirrors importNode but calls attachElement with a null owner and a null
     * property for every node it reaches.
     */
    public void importStructure(XmlElement node, DiagramContext handler) {
        if ("Behavioral_Elements.State_Machines.StateMachine".equals(node.getName())) {
            visitStateMachineDefault(node, handler);
        }
        else if ("Behavioral_Elements.Activity_Graphs.ActivityGraph".equals(node.getName())) {
            visitActivityGraphDefault(node, handler);
        }
        else {
            handler.getRepository().attachElement(node, (ModelElement3) null, (ModelProperty) null, handler);
        }
    }

    /**
     * The diagram node is passed unchanged to the importer's resolveDiagram here and to its
     * updateDiagram in endDiagram.
     */
    public void beginDiagram(XmlElement diagramNode, DiagramContext diagCtx) {
        diagCtx.getRepository().resolveDiagram(diagramNode, diagCtx);
    }

    public void endDiagram(XmlElement diagramNode, DiagramContext diagCtx) {
        diagCtx.getRepository().updateDiagram(diagramNode, diagCtx);
    }

    /**
     * Does nothing, so the binding passed in is not recorded.
     */
    public void ignoreBinding(XmlElement node, ModelElement3 element, DiagramContext context) {
    }

    /**
     * Resolves every vertex under top/CompositeState/subvertex, then every transition; a missing
     * level on the top path skips only the vertices, and transitions are still read.
     */
    private void visitStateMachine(XmlElement node, DiagramContext handler) {
        XmlElement topNode = node.getChild("Behavioral_Elements.State_Machines.StateMachine.top", 0);
        if (topNode != null) {
            XmlElement compositeStateNode = topNode.getChild("Behavioral_Elements.State_Machines.CompositeState", 0);
            if (compositeStateNode != null) {
                XmlElement subvertexNode = compositeStateNode.getChild("Behavioral_Elements.State_Machines.CompositeState.subvertex", 0);
                if (subvertexNode != null) {
                    Iterator iterator = subvertexNode.getChildren();
                    // A null iterator counts as no children.
                    if (iterator != null) {
                        XmiImporter importer = handler.getRepository();
                        while (iterator.hasNext()) {
                            importer.resolveElement((XmlElement) iterator.next(), handler);
                        }
                    }
                }
            }
        }
        XmlElement transitionsNode = node.getChild("Behavioral_Elements.State_Machines.StateMachine.transitions", 0);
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
     * Same traversal as visitStateMachine, with attachElement and a null owner and property in
     * place of resolveElement.
     */
    private void visitStateMachineDefault(XmlElement node, DiagramContext handler) {
        XmlElement topNode = node.getChild("Behavioral_Elements.State_Machines.StateMachine.top", 0);
        if (topNode != null) {
            XmlElement compositeStateNode = topNode.getChild("Behavioral_Elements.State_Machines.CompositeState", 0);
            if (compositeStateNode != null) {
                XmlElement subvertexNode = compositeStateNode.getChild("Behavioral_Elements.State_Machines.CompositeState.subvertex", 0);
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
        XmlElement transitionsNode = node.getChild("Behavioral_Elements.State_Machines.StateMachine.transitions", 0);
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
     * Resolves the vertices, skipping partition nodes among them, then the activitySwimlane2
     * entries in the partition's extension, then the partition's remaining children. Unlike the
     * UML:-prefixed handler, this walk does not visit the graph's transitions or owned elements.
     */
    private void visitActivityGraph(XmlElement node, DiagramContext handler) {
        XmlElement topNode = node.getChild("Behavioral_Elements.State_Machines.StateMachine.top", 0);
        if (topNode != null) {
            XmlElement compositeStateNode = topNode.getChild("Behavioral_Elements.State_Machines.CompositeState", 0);
            if (compositeStateNode != null) {
                XmlElement subvertexNode = compositeStateNode.getChild("Behavioral_Elements.State_Machines.CompositeState.subvertex", 0);
                if (subvertexNode != null) {
                    Iterator iterator = subvertexNode.getChildren();
                    if (iterator != null) {
                        XmiImporter importer = handler.getRepository();
                        while (iterator.hasNext()) {
                            XmlElement child = (XmlElement) iterator.next();
                            // A partition listed among the vertices is skipped here; partition
                            // content is resolved only from the graph's own partition child below.
                            if (!child.getName().equals("Behavioral_Elements.Activity_Graphs.ActivityGraph.partition")) {
                                importer.resolveElement(child, handler);
                            }
                        }
                    }
                }
            }
        }
        XmlElement partitionNode = node.getChild("Behavioral_Elements.Activity_Graphs.ActivityGraph.partition", 0);
        if (partitionNode != null) {
            // The extension is looked up first so that its swimlanes resolve before the
            // partition's direct children, and so that the later loop can leave the extension out.
            XmlElement extensionNode = ImportUtils.getExtension(partitionNode);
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
                    // Skips the extension child, whose swimlanes were already resolved above.
                    if (extensionNode != null && child.equals(extensionNode)) {
                        continue;
                    }
                    importer.resolveElement(child, handler);
                }
            }
        }
    }

    /**
     * The attach pass differs from visitActivityGraph in one way. It does not filter out
     * partition elements among the vertices.
     */
    private void visitActivityGraphDefault(XmlElement node, DiagramContext handler) {
        XmlElement topNode = node.getChild("Behavioral_Elements.State_Machines.StateMachine.top", 0);
        if (topNode != null) {
            XmlElement compositeStateNode = topNode.getChild("Behavioral_Elements.State_Machines.CompositeState", 0);
            if (compositeStateNode != null) {
                XmlElement subvertexNode = compositeStateNode.getChild("Behavioral_Elements.State_Machines.CompositeState.subvertex", 0);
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
        // Partition handling matches visitActivityGraph: the swimlanes from the extension come
        // first, then the other children, and all are attached with a null owner and a null
        // property.
        XmlElement partitionNode = node.getChild("Behavioral_Elements.Activity_Graphs.ActivityGraph.partition", 0);
        if (partitionNode != null) {
            XmlElement extensionNode = ImportUtils.getExtension(partitionNode);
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
                    // The extension is skipped because its swimlanes were attached above.
                    if (extensionNode != null && child.equals(extensionNode)) {
                        continue;
                    }
                    importer.attachElement(child, (ModelElement3) null, (ModelProperty) null, handler);
                }
            }
        }
    }
}
