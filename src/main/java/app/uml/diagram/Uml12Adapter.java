/*
 * Adapts generic XMI loading to the UML 1.2 tag vocabulary, where elements carry the short UML:
 * prefix. It reads element ids, id references and names from attributes, and finds the UML:Model
 * under the document root together with its owned elements. It gathers diagram elements from the
 * mdOwnedDiagrams block of XMI.extensions. Nodes and structure go to the repository taken from the
 * DiagramContext: importNode uses resolveElement, and importStructure uses resolveOwnedElement
 * with no owner or property. State machines and activity graphs are the exception, because their
 * vertices and transitions are resolved one by one.
 */
package app.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelNames;
import app.xmi.importer.XmiImporter;
import app2.uml12.Uml12StateMachineTags;
import xmi.tags.UmlModelTags;
import io.uml.xmi.XmiTagNames;
import model.typeref.TypeReferenceHelper;
import app.xml.XmlElement;

/**
 * An adapter which customizes the model loader for the UML 1.2 metamodel.
 */
public class Uml12Adapter extends AbstractXmiHandler implements ModelNames, XmiTagNames, Uml12StateMachineTags, UmlModelTags {

    public Uml12Adapter() {
    }

    /** UML 1.2 stereotype needs reference */
    public ElementRef readModelId(XmlElement xe) {
        // Stereotypes are identified by their href attribute and every other tag by xmi.id. If
        // getAttribute returns the null default passed in, the ElementRef gets null text, which
        // isValid rejects.
        return xe.getTagName().equals("UML:Stereotype") ?
            new ElementRef(xe.getAttribute("href", (String) null)) :
            new ElementRef(xe.getAttribute("xmi.id", (String) null));
    }

    public ElementRef readIdRef(XmlElement source) {
        // References come from xmi.idref; the one-argument constructor is used, so the result
        // never has an alias.
        return new ElementRef(source.getAttribute("xmi.idref", (String) null));
    }

    public String readName(XmlElement element, DiagramContext context) {
        // A name attribute wins whenever it is non-null, even if empty; only a null name triggers
        // the extension fallback below.
        String name = element.getAttribute("name", (String) null);

        if (name == null) {
            // Account for generators that puts the name in its extension element
            XmlElement extension = TypeReferenceHelper.getExtension(element);
            XmlElement pathElement = null;

            // The fallback reads xmi.value of the referentPath child of the extension. If the
            // extension, the referentPath or its value is missing, the method returns null.
            if (extension != null) {
                pathElement = extension.getChild("referentPath", 0);
                if (pathElement != null) {
                    name = pathElement.getAttribute("xmi.value", (String) null);

                    if (name != null) {
                        // lastIndexOf finds the final separator and adding 2 skips both colons, so
                        // for 'A::B' colon is 1 and substring(3) gives 'B', and 'Pkg::Sub::Order'
                        // gives 'Order'. A value without '::' is kept whole.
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
        // Returns the UML:Model child when there is one and otherwise the element passed in, so
        // callers always get an element to search from.
        XmlElement modelElement = xmiElement.getChild("UML:Model", 0);
        if (modelElement != null) {
            return modelElement;
        }
        return xmiElement;
    }

    public XmlElement[] collectModelChildren(XmlElement modelElement) {
        // The argument must be the element that contains UML:Model, not the model itself, because
        // the model is looked up again here as a child.
        modelElement = modelElement.getChild("UML:Model", 0);
        if (modelElement != null) {
            // TypeReferenceHelper.getOwnedElements supplies the container whose children are
            // copied into the list in iteration order.
            Iterator iterator = TypeReferenceHelper.getOwnedElements(modelElement).iterateChildren();
            Collection c = new ArrayList();

            while (iterator.hasNext()) {
                c.add(iterator.next());
            }

            // An empty model yields null rather than an empty array, so callers must test for
            // null.
            if (c.size() > 0) {
                return (XmlElement[]) c.toArray(new XmlElement[c.size()]);
            }
        }

        return null;
    }

    public XmlElement[] collectDiagrams(XmlElement xmiRoot, XmlElement extensions) {
        // Diagrams are looked up under the XMI.extensions child of xmiRoot.
        XmlElement extension = xmiRoot.getChild("XMI.extensions", 0);
        if (extension != null) {
            XmlElement mdownedDiagramsE = extension.getChild("mdOwnedDiagrams", 0);
            if (mdownedDiagramsE != null) {
                // Only mdElement children of mdOwnedDiagrams count as diagrams; an iterator
                // without elements falls through to the null result.
                Iterator diagramIterator = mdownedDiagramsE.childrenNamed("mdElement");
                if (diagramIterator != null && diagramIterator.hasNext()) {
                    // Gather children
                    Collection diagramChildren = new ArrayList();
                    while (diagramIterator.hasNext()) {
                        diagramChildren.add(diagramIterator.next());
                    }

                    // The array is sized to the exact count, so toArray fills it in place instead
                    // of allocating another.
                    XmlElement[] children = new XmlElement[diagramChildren.size()];
                    diagramChildren.toArray(children);

                    return children;
                }
            }
        }

        // Null means there was no XMI.extensions, no mdOwnedDiagrams or no mdElement child.
        return null;
    }

    /**
     * Tag names are compared exactly, so only the two UML 1.2 behaviour tags are split out. The
     * state machine and activity graph elements themselves are not passed to resolveElement; only
     * their vertices and transitions are.
     */
    public void importNode(XmlElement child, DiagramContext context) {
        // UML1.2 metamodel requires special handling
        if ("UML:StateMachine".equals(child.getTagName())) {
            // Vertices and transitions of a state machine are resolved individually
            visitStateMachine(child, context);
        } else if ("UML:ActivityGraph".equals(child.getTagName())) {
            // Same situation as with state machines; we need to handle the collecting
            visitActivityGraph(child, context);
        } else {
            // Every other tag is resolved as a single element through the repository of the
            // context.
            context.getRepository().resolveElement(child, context);
        }
    }

    /**
     * Structural counterpart of importNode with the same tag dispatch, but every element goes to
     * resolveOwnedElement with null owner and null property.
     */
    public void importStructure(XmlElement child, DiagramContext context) {
        // UML1.2 metamodel requires special handling
        if ("UML:StateMachine".equals(child.getTagName())) {
            visitStateMachineNoListener(child, context);
        } else if ("UML:ActivityGraph".equals(child.getTagName())) {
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
     * Does nothing for UML 1.2; the UML 1.3 adapter uses this hook to copy comments into
     * documentation.
     */
    public void ignoreBinding(XmlElement xmiPtr, ModelElement3 modelElement,
        DiagramContext context) {
    }

    /** Collect simple state vertices of a composite state (etc) under stateMachineE */
    private void visitStateMachine(XmlElement xe, DiagramContext lsn) {
        // Only the direct children of the subvertex of the top composite state are resolved, so
        // vertices inside a nested composite state are not iterated here. A missing top,
        // CompositeState or subvertex level skips just the vertex part.
        XmlElement top = xe.getChild("UML:StateMachine.top", 0);
        if (top != null) {
            XmlElement compositeStateE = top.getChild("UML:CompositeState", 0);
            if (compositeStateE != null) {
                XmlElement subvertexE = compositeStateE.getChild("UML:CompositeState.subvertex", 0);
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
        // The variable is reused for the transitions container, which is resolved after the
        // vertices and even when the top state was missing.
        top = xe.getChild("UML:StateMachine.transitions", 0);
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
        // Same walk and order as visitStateMachine, but vertices and transitions go to
        // resolveOwnedElement with null owner and property, matching importStructure.
        XmlElement top = xe.getChild("UML:StateMachine.top", 0);
        if (top != null) {
            XmlElement compositeStateE = top.getChild("UML:CompositeState", 0);
            if (compositeStateE != null) {
                XmlElement subvertexE = compositeStateE.getChild("UML:CompositeState.subvertex", 0);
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
        top = xe.getChild("UML:StateMachine.transitions", 0);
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
        // Activity graphs are walked through the same UML:StateMachine.top and
        // UML:StateMachine.transitions tags as state machines, resolving vertices first and then
        // transitions with resolveElement.
        XmlElement top = xe.getChild("UML:StateMachine.top", 0);
        if (top != null) {
            XmlElement compositeStateE = top.getChild("UML:CompositeState", 0);
            if (compositeStateE != null) {
                XmlElement subvertexE = compositeStateE.getChild("UML:CompositeState.subvertex", 0);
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
        top = xe.getChild("UML:StateMachine.transitions", 0);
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
        // Structural-pass twin of visitActivityGraph: the same tags and order, but each child goes
        // to resolveOwnedElement with null owner and property.
        XmlElement top = xe.getChild("UML:StateMachine.top", 0);
        if (top != null) {
            XmlElement compositeStateE = top.getChild("UML:CompositeState", 0);
            if (compositeStateE != null) {
                XmlElement subvertexE = compositeStateE.getChild("UML:CompositeState.subvertex", 0);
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
        top = xe.getChild("UML:StateMachine.transitions", 0);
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
