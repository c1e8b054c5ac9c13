/*
 * Adapts an XMI document whose model sits under a UML:Model element and whose diagrams sit under
 * XMI.extensions/diagrams. It reads ids, names and element lists from XML attributes and children.
 * The collect methods return arrays, or null when nothing is found, never an empty array. The
 * import and diagram begin/end methods pass the element straight to the repository taken from the
 * diagram context, so the context must supply one. ignoreBinding has an empty body.
 */
package app.uml.diagram;

import app.diagram.style2.XmiElementFactory;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import model.typeref.TypeReferenceHelper;
import xmi.tags.StateMachineTags;
import xmi.tags.UmlModelTags;

public class ExtensionModelAdapter extends AbstractXmiHandler
        implements StateMachineTags, UmlModelTags {
    /**
     * Wraps the xmi.id attribute in an ElementRef. A missing attribute gives a reference built
     * from null.
     */
    public ElementRef readModelId(XmlElement umlElement) {
        return new ElementRef(umlElement.getAttribute("xmi.id", null));
    }

    /**
     * Works like readModelId but reads the xmi.idref attribute instead.
     */
    public ElementRef readIdRef(XmlElement refEl) {
        return new ElementRef(refEl.getAttribute("xmi.idref", null));
    }

    @Override
    public String getElementLabel(XmlElement umlElement) {
        return XmiElementFactory.getQualifiedId(umlElement);
    }

    /**
     * The context is not consulted; the result is the name attribute, or null when it is absent.
     */
    public String readName(XmlElement umlElement, DiagramContext sxmContext) {
        return umlElement.getAttribute("name", null);
    }

    /**
     * Falls back to the given root itself when it has no UML:Model child, so a non-null root
     * always yields a non-null element.
     */
    public XmlElement findModel(XmlElement guiRoot) {
        XmlElement umlModel = guiRoot.getChild("UML:Model", 0);
        if (umlModel != null)
            return umlModel;
        else {
            return guiRoot;
        }
    }

    /**
     * Looks one UML:Model level below the argument, then lists the children of its owned-elements
     * container, or of the UML:Model itself when the helper finds none. It returns null both when
     * there is no UML:Model child and when the list is empty.
     */
    public XmlElement[] collectModelChildren(XmlElement umlModel) {
        XmlElement umlRoot = umlModel.getChild("UML:Model", 0);
        if (umlRoot != null) {
            XmlElement rootElements = TypeReferenceHelper.getOwnedElements(
                    umlRoot);
            if (rootElements == null)
                rootElements = umlRoot;
            Iterator iter = rootElements.childIterator();
            Collection elements = new ArrayList();

            while (iter.hasNext()) {
                elements.add(iter.next());
            }
            if (elements.size() > 0) {
                XmlElement[] elementArray = new XmlElement[elements.size()];
                elements.toArray(elementArray);
                return elementArray;
            }
        }
        return null;
    }

    public XmlElement[] collectDiagrams(XmlElement guiRoot,
                                        XmlElement guiDiagram) {
        // Diagrams are read from guiRoot's XMI.extensions/diagrams path; the guiDiagram argument
        // is not used.
        XmlElement exts = guiRoot.getChild("XMI.extensions", 0);
        if (exts != null) {
            XmlElement guiDiagrams = exts.getChild("diagrams", 0);
            if (guiDiagrams != null) {
                Iterator iter = guiDiagrams.childrenNamed("diagram");
                // With no diagram children the method falls through to return null rather than an
                // empty array.
                if (iter != null && iter.hasNext()) {
                    Collection diagrams = new ArrayList();
                    while (iter.hasNext()) {
                        diagrams.add(iter.next());
                    }
                    XmlElement[] diagAry = new XmlElement[diagrams.size()];
                    diagrams.toArray(diagAry);
                    return diagAry;
                }
            }
        }
        return null;
    }

    public void importNode(XmlElement guiNode, DiagramContext sxmContext) {
        sxmContext.getRepository().importNode(guiNode, sxmContext);
    }

    public void ignoreBinding(XmlElement importedNode, ModelElement3 element,
                              DiagramContext sxmContext) {
    }

    public void importStructure(XmlElement diagStructure,
                                DiagramContext sxmContext) {
        // Imports the structure with no owning element or property. The casts on the nulls fix
        // which repository overload is chosen.
        sxmContext.getRepository().importStructure(diagStructure, (ModelElement3) null,
                (ModelProperty) null, sxmContext);
    }

    public void beginDiagram(XmlElement guiRoot, DiagramContext sxmContext) {
        sxmContext.getRepository().beginDiagram(guiRoot, sxmContext);
    }

    public void endDiagram(XmlElement guiRoot, DiagramContext sxmContext) {
        sxmContext.getRepository().endDiagram(guiRoot, sxmContext);
    }
}
