/*
 * Adapts generic XMI loading to the UML 1.3 vocabulary, where tags are fully qualified metamodel
 * paths such as Model_Management.Model. Ids, id references and names come from attributes. Model
 * children are the members of the Foundation.Core.Namespace.ownedElement container, and diagrams
 * are the mdElement entries in the mdOwnedDiagrams block of XMI.extensions. importNode and
 * importStructure send elements to the repository of the DiagramContext through resolveElement and
 * resolveOwnedElement, and walk state machines and activity graphs vertex by vertex. ignoreBinding
 * copies a model comment into the element's documentation as both plain text and HTML.
 */
package app.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.comment.CommentHelper;
import app.diagram12.DiagramContext;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelNames;
import app.xmi.importer.XmiImporter;
import uml.metamodel.names.StateMachineTags;
import app2.uml13.Tags;
import uml.metamodel.names.UmlMetamodelNames;
import importer.util.ImportUtils;
import app.xml.XmlElement;
import app.melvobex.XmiFormatUtils;

/**
 * Adapter that bridges the model loader's generic resolver with the UML 1.3 metamodel.
 */
public class Uml13Adapter extends AbstractXmiHandler implements ModelNames, Tags, StateMachineTags, UmlMetamodelNames {

    public Uml13Adapter() {
    }

    /** UML 1.3 stereotype needs reference */
    public ElementRef readModelId(XmlElement xe) {
        // Stereotypes use their href attribute as id and all other tags use xmi.id; a missing
        // attribute gives an ElementRef that isValid rejects if getAttribute returns the null
        // default.
        return xe.getTagName().equals("Foundation.Extension_Mechanisms.Stereotype") ?
            new ElementRef(xe.getAttribute("href", (String) null)) :
            new ElementRef(xe.getAttribute("xmi.id", (String) null));
    }

    public ElementRef readIdRef(XmlElement source) {
        // Id references always read xmi.idref and never carry an alias.
        return new ElementRef(source.getAttribute("xmi.idref", (String) null));
    }

    public String readName(XmlElement element, DiagramContext context) {
        // An empty but non-null name attribute is returned as is; only a null name leads to the
        // referentPath lookup.
        String name = element.getAttribute("name", (String) null);
        if (name == null) {
            // Account for generators that puts the name in its extension element
            XmlElement extension = ImportUtils.getExtension(element);
            XmlElement pathElement = null;
            // ImportUtils locates the extension element. Without an extension, a referentPath or
            // an xmi.value, the result stays null.
            if (extension != null) {
                pathElement = extension.getChild("referentPath", 0);
                if (pathElement != null) {
                    name = pathElement.getAttribute("xmi.value", (String) null);
                    if (name != null) {
                        // Keeps the text after the last '::': 'Model::Orders::Item' gives index
                        // 13, and substring(15) gives 'Item'.
                        int colon = name.lastIndexOf("::");
                        if (colon != -1) {
                            name = name.substring(colon + 2);
                        }
                    }
                }
            }
        }
        return name;
    }

    public XmlElement findModel(XmlElement xmiElement) {
        // Falls back to the element passed in when it has no Model_Management.Model child.
        XmlElement modelElement = xmiElement.getChild("Model_Management.Model", 0);
        if (modelElement != null) {
            return modelElement;
        }
        return xmiElement;
    }

    public XmlElement[] collectModelChildren(XmlElement modelElement) {
        // Expects the parent of Model_Management.Model, because the model is fetched again as a
        // child of the argument; a model element passed directly would be searched for a nested
        // model.
        modelElement = modelElement.getChild("Model_Management.Model", 0);
        if (modelElement != null) {
            // Members come only from the Foundation.Core.Namespace.ownedElement container; a model
            // without it yields null.
            XmlElement modelChild =
                modelElement.getChild("Foundation.Core.Namespace.ownedElement", 0);
            if (modelChild != null) {
                Iterator iterator = modelChild.iterateChildren();
                Collection c = new ArrayList(); // XmlElement[]
                while (iterator.hasNext()) {
                    c.add(iterator.next());
                }

                // No members yields null instead of an empty array.
                if (c.size() > 0) {
                    return (XmlElement[]) c.toArray(new XmlElement[c.size()]);
                }
            }
        }

        return null;
    }

    public XmlElement[] collectDiagrams(XmlElement xmiRoot, XmlElement extensions) {
        // The diagram list comes from the XMI.extensions child of xmiRoot.
        XmlElement extension = xmiRoot.getChild("XMI.extensions", 0);
        if (extension != null) {
            XmlElement mdownedDiagramsE = extension.getChild("mdOwnedDiagrams", 0);
            if (mdownedDiagramsE != null) {
                // Only mdElement children of mdOwnedDiagrams are gathered; an empty iterator leads
                // to null.
                Iterator diagramIterator = mdownedDiagramsE.childrenNamed("mdElement");
                if (diagramIterator != null && diagramIterator.hasNext()) {
                    // Gather children
                    Collection diagramChildren = new ArrayList();
                    while (diagramIterator.hasNext()) {
                        diagramChildren.add(diagramIterator.next());
                    }

                    // The exact-size array lets toArray fill it directly.
                    XmlElement[] children = new XmlElement[diagramChildren.size()];
                    diagramChildren.toArray(children);

                    return children;
                }
            }
        }

        // Null when any of XMI.extensions, mdOwnedDiagrams or mdElement children is absent.
        return null;
    }

    /**
     * Tags are matched exactly against the two fully qualified behaviour tags. The state machine
     * or activity graph element itself is not resolved here; only its vertices and transitions
     * are.
     */
    public void importNode(XmlElement child, DiagramContext context) {
        // Uml 1.3 metamodel requires special handling
        if ("Behavioral_Elements.State_Machines.StateMachine".equals(child.getTagName())) {
            // Vertices and transitions of a state machine are resolved individually
            visitStateMachine(child, context);
        } else if ("Behavioral_Elements.Activity_Graphs.ActivityGraph".equals(child.getTagName())) {
            // Same situation as with state machines; we need to handle the collecting
            visitActivityGraph(child, context);
        } else {
            // Any other element is resolved once through the repository of the context.
            context.getRepository().resolveElement(child, context);
        }
    }

    /**
     * Structural counterpart of importNode: same dispatch, but elements go to resolveOwnedElement
     * with no owner or property.
     */
    public void importStructure(XmlElement child, DiagramContext context) {
        // Uml 1.3 metamodel requires special handling
        if ("Behavioral_Elements.State_Machines.StateMachine".equals(child.getTagName())) {
            visitStateMachineNoListener(child, context);
        } else if ("Behavioral_Elements.Activity_Graphs.ActivityGraph".equals(child.getTagName())) {
            visitActivityGraphNoListener(child, context);
        } else {
            context.getRepository().resolveOwnedElement(child, (ModelElement3) null, (ModelProperty) null, context);
        }
    }

    /**
     * Resolves the diagram element through the repository; endDiagram calls updateDiagram for it.
     */
    public void beginDiagram(XmlElement diagram, DiagramContext context) {
        context.getRepository().resolveDiagram(diagram, context);
    }

    public void endDiagram(XmlElement diagram, DiagramContext context) {
        context.getRepository().updateDiagram(diagram, context);
    }

    /**
     * The comment text is the Foundation.Core.ModelElement.name child of the nested
     * Foundation.Core.Comment. A null modelElement, a missing comment or holder element, or a null
     * text from childText leaves the element unchanged.
     */
    public void ignoreBinding(XmlElement xmiPtr, ModelElement3 modelElement,
        DiagramContext context) {
        // Initialize documentation (not yet there for UML 2!)
        if (modelElement != null) { // just in case...
            XmlElement comment = xmiPtr.getChild("Foundation.Core.ModelElement.comment", 0);
            if (comment != null) {
                // Initialize <HTML> comment string
                XmlElement commentHolder = comment.getChild("Foundation.Core.Comment", 0);
                if (commentHolder != null) {
                    String commentString =
                        XmiFormatUtils.childText(commentHolder, "Foundation.Core.ModelElement.name");
                    if (commentString != null) {
                        // The documentation property is fetched by the name documentation and
                        // cast. Both setters receive the same property, first with the plain text
                        // and then with its XmiFormatUtils.toHtml conversion.
                        DocumentationProperty d =
                            (DocumentationProperty) modelElement.getModelPropertyByName("documentation");
                        CommentHelper.setPlainComment(modelElement, d, commentString);
                        CommentHelper.setHtmlComment(modelElement, d, XmiFormatUtils.toHtml(commentString));
                    }
                }
            }
        }
    }

    /** Collect simple state vertices of a composite state (etc) under stateMachineE */
    private void visitStateMachine(XmlElement xe, DiagramContext lsn) {
        // Only direct children of the subvertex of the top composite state are resolved. A missing
        // top, CompositeState or subvertex level skips the vertex part without affecting the
        // transitions.
        XmlElement top = xe.getChild("Behavioral_Elements.State_Machines.StateMachine.top", 0);
        if (top != null) {
            XmlElement compositeStateE = top.getChild("Behavioral_Elements.State_Machines.CompositeState", 0);
            if (compositeStateE != null) {
                XmlElement subvertexE = compositeStateE.getChild("Behavioral_Elements.State_Machines.CompositeState.subvertex", 0);
                if (subvertexE != null) {
                    Iterator i = subvertexE.iterateChildren();
                    if (i != null) {
                        XmiImporter importer = lsn.getRepository();

                        while (i.hasNext()) {
                            importer.resolveElement((XmlElement) i.next(), lsn);
                        }
                    }
                }
            }
        }
        // The top variable is reused for the transitions container, whose children are resolved
        // after all vertices.
        top = xe.getChild("Behavioral_Elements.State_Machines.StateMachine.transitions", 0);
        if (top != null) {
            Iterator i = top.iterateChildren();
            if (i != null) {
                XmiImporter importer = lsn.getRepository();

                while (i.hasNext()) {
                    importer.resolveElement((XmlElement) i.next(), lsn);
                }
            }
        }
    }

    /** Collect simple state vertices of a composite state (etc) under stateMachineE */
    private void visitStateMachineNoListener(XmlElement xe, DiagramContext context) {
        // Mirrors visitStateMachine step for step, sending each vertex and transition to
        // resolveOwnedElement with null owner and property.
        XmlElement top = xe.getChild("Behavioral_Elements.State_Machines.StateMachine.top", 0);
        if (top != null) {
            XmlElement compositeStateE = top.getChild("Behavioral_Elements.State_Machines.CompositeState", 0);
            if (compositeStateE != null) {
                XmlElement subvertexE = compositeStateE.getChild("Behavioral_Elements.State_Machines.CompositeState.subvertex", 0);
                if (subvertexE != null) {
                    Iterator i = subvertexE.iterateChildren();
                    if (i != null) {
                        XmiImporter importer = context.getRepository();
                        while (i.hasNext()) {
                            importer.resolveOwnedElement((XmlElement) i.next(), (ModelElement3) null,
                                (ModelProperty) null, context);
                        }
                    }
                }
            }
        }
        top = xe.getChild("Behavioral_Elements.State_Machines.StateMachine.transitions", 0);
        if (top != null) {
            Iterator i = top.iterateChildren();
            if (i != null) {
                XmiImporter importer = context.getRepository();
                while (i.hasNext()) {
                    importer.resolveOwnedElement((XmlElement) i.next(), (ModelElement3) null,
                        (ModelProperty) null, context);
                }
            }
        }
    }

    /** Collect simple state vertices of a composite state (etc) under stateMachineE */
    private void visitActivityGraph(XmlElement xe, DiagramContext context) {
        // Activity graphs are read through the same StateMachine.top and StateMachine.transitions
        // tags as state machines: vertices first, then transitions, each through resolveElement.
        XmlElement top = xe.getChild("Behavioral_Elements.State_Machines.StateMachine.top", 0);
        if (top != null) {
            XmlElement compositeStateE = top.getChild("Behavioral_Elements.State_Machines.CompositeState", 0);
            if (compositeStateE != null) {
                XmlElement subvertexE = compositeStateE.getChild("Behavioral_Elements.State_Machines.CompositeState.subvertex", 0);
                if (subvertexE != null) {
                    Iterator i = subvertexE.iterateChildren();
                    if (i != null) {
                        XmiImporter importer = context.getRepository();

                        while (i.hasNext()) {
                            importer.resolveElement((XmlElement) i.next(), context);
                        }
                    }
                }
            }
        }
        top = xe.getChild("Behavioral_Elements.State_Machines.StateMachine.transitions", 0);
        if (top != null) {
            Iterator i = top.iterateChildren();
            if (i != null) {
                XmiImporter importer = context.getRepository();

                while (i.hasNext()) {
                    importer.resolveElement((XmlElement) i.next(), context);
                }
            }
        }
    }

    /** Collect simple state vertices of a composite state (etc) under stateMachineE */
    private void visitActivityGraphNoListener(XmlElement xe, DiagramContext context) {
        // Structural-pass twin of visitActivityGraph: same tags and order, but through
        // resolveOwnedElement with null owner and property.
        XmlElement top = xe.getChild("Behavioral_Elements.State_Machines.StateMachine.top", 0);
        if (top != null) {
            XmlElement compositeStateE = top.getChild("Behavioral_Elements.State_Machines.CompositeState", 0);
            if (compositeStateE != null) {
                XmlElement subvertexE = compositeStateE.getChild("Behavioral_Elements.State_Machines.CompositeState.subvertex", 0);
                if (subvertexE != null) {
                    Iterator i = subvertexE.iterateChildren();
                    if (i != null) {
                        XmiImporter importer = context.getRepository();
                        while (i.hasNext()) {
                            importer.resolveOwnedElement((XmlElement) i.next(), (ModelElement3) null,
                                (ModelProperty) null, context);
                        }
                    }
                }
            }
        }
        top = xe.getChild("Behavioral_Elements.State_Machines.StateMachine.transitions", 0);
        if (top != null) {
            Iterator i = top.iterateChildren();
            if (i != null) {
                XmiImporter importer = context.getRepository();
                while (i.hasNext()) {
                    importer.resolveOwnedElement((XmlElement) i.next(), (ModelElement3) null,
                        (ModelProperty) null, context);
                }
            }
        }
    }
}
