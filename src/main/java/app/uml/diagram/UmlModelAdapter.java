/*
 * Adapts XMI whose model sits under Model_Management.Model and whose diagrams are UML:Diagram
 * children of a diagrams element. Ids and names are read from attributes. Collections come back as
 * arrays, or null when empty, and the import and begin/end methods forward directly to the
 * context's repository.
 */
package app.uml.diagram;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import uml.metamodel.names.StateMachineTags;
import uml.metamodel.names.UmlMetamodelNames;

public class UmlModelAdapter extends AbstractXmiHandler
        implements StateMachineTags, UmlMetamodelNames {
    /**
     * Reads xmi.id; readIdRef below reads xmi.idref the same way.
     */
    public ElementRef readModelId(XmlElement umlElement) {
        return new ElementRef(umlElement.getAttribute("xmi.id", null));
    }

    public ElementRef readIdRef(XmlElement refEl) {
        return new ElementRef(refEl.getAttribute("xmi.idref", null));
    }

    /**
     * The context is unused; the result is null when the element has no name attribute.
     */
    public String readName(XmlElement umlElement, DiagramContext sxmContext) {
        return umlElement.getAttribute("name", null);
    }

    /**
     * Returns the root itself when no Model_Management.Model child exists.
     */
    public XmlElement findModel(XmlElement guiRoot) {
        XmlElement umlModel = guiRoot.getChild("Model_Management.Model", 0);
        if (umlModel != null)
            return umlModel;
        else {
            return guiRoot;
        }
    }

    /**
     * Expects a Model_Management.Model child; if it is absent, returns null.
     * Returns null rather than an empty array when there are no children.
     */
    public XmlElement[] collectModelChildren(XmlElement umlModel) {
        XmlElement umlRoot = umlModel.getChild("Model_Management.Model", 0);
        if (umlRoot == null)
            return null;
        // Unlike the UML:Model adapter, the children are taken directly from the model element,
        // with no owned-elements container in between.
        Iterator iter = umlRoot.childIterator();
        Collection elements = new ArrayList();
        while (iter.hasNext()) {
            elements.add(iter.next());
        }
        if (elements.size() > 0) {
            XmlElement[] elementArray = new XmlElement[elements.size()];
            elements.toArray(elementArray);
            return elementArray;
        } else {
            return null;
        }
    }

    public XmlElement[] collectDiagrams(XmlElement guiRoot,
                                        XmlElement guiDiagram) {
        // Reads diagrams from guiDiagram's own diagrams child; guiRoot is not consulted here.
        XmlElement guiDiagrams = guiDiagram.getChild("diagrams", 0);
        if (guiDiagrams != null) {
            Iterator iter = guiDiagrams.childrenNamed("UML:Diagram");
            // With no UML:Diagram children the method returns null, not an empty array.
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
        // The typed null owner and property select the repository overload that takes an element
        // and a property.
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
