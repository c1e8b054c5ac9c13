/*
 * Adapts generic XMI loading to UML 2 XMI, where ids use the xmi: namespace prefix and model
 * members are grouped by role. Ids fall back through xmi:id, xmi.id and href, and names fall back
 * from the name attribute to an extension referentPath and then to StereotypeUtil. Diagrams are
 * searched first in modelExtension blocks anywhere under uml:Model, and only then in
 * mdOwnedDiagrams of the root's extensions. Unlike the UML 1.x adapters, every node is handed
 * straight to the repository, with no special walk for state machines or activity graphs.
 */
package app.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelNames;
import diagram.stereotypes.StereotypeUtil;
import app2.uml2.Uml2XmiTagNames;
import io.uml.xmi.UmlXmiTags;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

/**
 * Customizes the model loader for the UML 2 metamodel.
 */
public class Uml2Adapter extends BaseXmiImporter implements ModelNames, Uml2XmiTagNames, UmlXmiTags {

    @Override
    public ElementRef readModelId(XmlElement source) {
        // Each step treats an empty string as absent, so an element with an empty xmi:id but a set
        // xmi.id uses the xmi.id value.
        String id = source.getAttribute("xmi:id", (String) null);

        if ((id == null) || (id.length() == 0)) {
            // fall back to "xmi.id"
            id = source.getAttribute("xmi.id", (String) null);
        }
        if ((id == null) || (id.length() == 0)) {
            // fall back to the href reference
            id = source.getAttribute("href", (String) null);
        }

        // When all three attributes are missing or empty, the ElementRef text is null or empty and
        // isValid rejects it.
        return new ElementRef(id);
    }

    @Override
    public ElementRef readIdRef(XmlElement source) {
        // Only the namespaced xmi:idref is read; unlike readModelId, there is no fallback to
        // xmi.idref.
        return new ElementRef(source.getAttribute("xmi:idref", (String) null));
    }

    @Override
    public String readName(XmlElement element, DiagramContext context) {
        String name = element.getAttribute("name", (String) null);

        if (name == null) {
            // Account for generators that puts the name in its extension element
            XmlElement extension = XmiUtil.getExtension(element);
            XmlElement pathElement = null;

            if (extension != null) {
                pathElement = extension.getChild("referentPath", 0);
                if (pathElement != null) {
                    // The value attribute here is xmi:value, not the xmi.value read by the UML 1.x
                    // adapters.
                    name = pathElement.getAttribute("xmi:value", (String) null);
                }

                // Stripping runs whenever an extension exists: 'Model::Pkg::Item' becomes 'Item'.
                // name is still null here only if referentPath or its value is missing.
                if (name != null) {
                    int colon = name.lastIndexOf("::");

                    if (colon != -1) {
                        name = name.substring(colon + 2);
                    }
                }
            }

            // Last resort when neither the attribute nor the referent path produced a name; an
            // empty but non-null name attribute never reaches this.
            if (name == null) {
                name = StereotypeUtil.getReferentName(element);
            }
        }

        return name;
    }

    /** The uml:Model under the document root, or the root itself when it holds none. */
    @Override
    public XmlElement findModel(XmlElement xmiElement) {
        XmlElement modelElement = xmiElement.getChild("uml:Model", 0);
        if (modelElement != null) {
            return modelElement;
        }
        return xmiElement;
    }

    @Override
    public XmlElement[] collectModelChildren(XmlElement xmiElement) {
        // The model is looked up as a child of the argument, so callers pass the element that
        // contains uml:Model.
        XmlElement modelElement = xmiElement.getChild("uml:Model", 0);

        if (modelElement != null) {
            Collection c = new ArrayList();
            // Roles are gathered in a fixed order: packagedElement, then ownedMember, then
            // ownedComment, then ownedRule. The array is therefore grouped by role rather than by
            // document position.
            Iterator iterator = modelElement.childrenNamed("packagedElement");

            if (iterator != null) {
                while (iterator.hasNext()) {
                    c.add(iterator.next());
                }
            }

            iterator = modelElement.childrenNamed("ownedMember");
            if (iterator != null) {
                while (iterator.hasNext()) {
                    c.add(iterator.next());
                }
            }

            // Look for top level comments and constraints.
            iterator = modelElement.childrenNamed("ownedComment");
            if (iterator != null) {
                while (iterator.hasNext()) {
                    c.add(iterator.next());
                }
            }
            iterator = modelElement.childrenNamed("ownedRule");
            if (iterator != null) {
                while (iterator.hasNext()) {
                    c.add(iterator.next());
                }
            }

            // A model with no members in these roles yields null rather than an empty array.
            int size = c.size();
            if (size > 0) {
                XmlElement[] children = new XmlElement[size];
                c.toArray(children);

                return children;
            }
        }

        return null;
    }

    @Override
    public XmlElement[] collectDiagrams(XmlElement xmiElement, XmlElement xmiRoot) {
        // The model is searched under xmiRoot, the second argument.
        XmlElement modelElement = xmiRoot.getChild("uml:Model", 0);

        if (modelElement != null) {
            Collection c = new ArrayList();
            // Diagrams found in model extensions take precedence, and the root's extension blocks
            // are then not examined.
            collectExtensionDiagrams(modelElement, c);
            if (c.size() > 0) {
                return (XmlElement[]) c.toArray(new XmlElement[c.size()]);
            }
        }

        // Otherwise look in the extensions of the root
        XmlElement[] extensions = XmiUtil.getExtensions(xmiRoot);
        // A null extension array counts as zero extensions, so the loop is skipped and null is
        // returned.
        int extensionCount = extensions == null ? 0 : extensions.length;
        for (int i = 0; i < extensionCount; i++) {
            XmlElement extension = extensions[i];

            XmlElement mdownedDiagramsE = extension.getChild("mdOwnedDiagrams", 0);
            if (mdownedDiagramsE != null) {
                // The first extension that has at least one mdElement under mdOwnedDiagrams
                // decides the result; later extensions are not examined.
                Iterator diagramIterator = mdownedDiagramsE.childrenNamed("mdElement");
                if (diagramIterator != null && diagramIterator.hasNext()) {
                    // Gather children
                    Collection diagramChildren = new ArrayList();
                    while (diagramIterator.hasNext()) {
                        diagramChildren.add(diagramIterator.next());
                    }

                    XmlElement[] children = new XmlElement[diagramChildren.size()];
                    diagramChildren.toArray(children);

                    return children;
                }
            }

        }

        // Null means neither source held any diagram.
        return null;
    }

    /**
     * Depth-first walk that appends the ownedDiagram children of every modelExtension in this
     * element's extensions, then recurses into each child. Because the collection is shared across
     * the recursion, an element's diagrams come before those of its descendants.
     */
    private void collectExtensionDiagrams(XmlElement model, Collection<XmlElement> diagrams) {
        // Look for diagrams in model extensions
        XmlElement[] extensions = XmiUtil.getExtensions(model);
        if (extensions != null) {
            for (XmlElement e : extensions) {
                XmlElement modelExtension = e.getChild("modelExtension", 0);
                if (modelExtension != null) {
                    Iterator diagramIterator = modelExtension.childrenNamed("ownedDiagram");
                    if (diagramIterator.hasNext()) {
                        while (diagramIterator.hasNext()) {
                            diagrams.add((XmlElement) diagramIterator.next());
                        }
                    }
                }
            }
        }

        // Also scan the children recursively, skipping extension elements
        for (Iterator it = model.iterateChildren(); it.hasNext();) {
            XmlElement child = (XmlElement) it.next();

            // Children tagged xmi:Extension are not descended into; their diagrams are reached
            // only through the modelExtension lookup at the top of each call.
            if ("xmi:Extension".equals(child.getTagName())) {
                continue;
            }

            collectExtensionDiagrams(child, diagrams);
        }
    }

    @Override
    public void importNode(XmlElement child, DiagramContext context) {
        // Every UML 2 node goes straight to resolveElement; no state machine or activity graph
        // case is split out.
        context.getRepository().resolveElement(child, context);
    }

    @Override
    public void importStructure(XmlElement child, DiagramContext context) {
        // Structural pass: resolveOwnedElement with no owner or property for every element.
        context.getRepository().resolveOwnedElement(child, (ModelElement3) null, (ModelProperty) null, context);
    }

    @Override
    public void beginDiagram(XmlElement diagram, DiagramContext context) {
        // Pairs with endDiagram, which calls updateDiagram for the same diagram element.
        context.getRepository().resolveDiagram(diagram, context);
    }

    @Override
    public void endDiagram(XmlElement diagram, DiagramContext context) {
        context.getRepository().updateDiagram(diagram, context);
    }

    /**
     * Left empty for UML 2; top-level ownedComment elements reach the repository as model children
     * gathered by collectModelChildren.
     */
    @Override
    public void ignoreBinding(XmlElement xmiPtr, ModelElement3 modelElement,
        DiagramContext context) {
    }
}
