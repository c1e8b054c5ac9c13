/*
 * Reads XMI diagram nodes for the activation-aware importer it extends. getElementType uses the
 * superclass type when one is known. Otherwise it falls back to the diagramType child text, and
 * then strips spaces and renames sequence and collaboration kinds. Child elements come from the
 * Diagramming.Diagram.element container when it has any. importFrame then attaches the finished
 * diagram as a sub-diagram of the model element named as its owner.
 */
package v.xmiimport2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.melvobex.XmiFormatUtils;
import app.xmi.DiagrammingNames;
import app.diagram12.DiagramContext;
import app.diagram.sequence.ActivationPlacer;
import app.xml.XmlElement;

public class XmiDiagramImporter extends ActivationPlacer implements DiagrammingNames {

    @Override
    protected String getElementType(XmlElement xmiNode) {
        String discriminator = super.getElementType(xmiNode);
        // Both a null result and the literal "unknown" trigger the fallback to the diagramType
        // child text.
        if ((discriminator == null) || discriminator.equals("unknown")) {
            discriminator = XmiFormatUtils.childText(xmiNode, "Diagramming.Diagram.diagramType");
        }
        if (discriminator != null) {
            discriminator = discriminator.replaceAll(" ", "");
        }
        // The renaming is checked after spaces are removed, so "Collaboration Diagram" becomes
        // "CommunicationDiagram"; any other value is returned as is.
        if ("SequenceDiagram".equals(discriminator)) {
            discriminator = "InteractionDiagram";
        } else if ("CollaborationDiagram".equals(discriminator)) {
            discriminator = "CommunicationDiagram";
        }
        return discriminator;
    }

    @Override
    protected XmlElement[] getChildNodes(XmlElement xmiNode) {
        XmlElement container = xmiNode.getChild("Diagramming.Diagram.element", 0);
        if (container != null) {
            Iterator iter = container.getChildren("Diagramming.DiagramElement");
            // An empty or missing container falls through to the superclass's child lookup.
            if (iter != null && iter.hasNext()) {
                Collection result = new ArrayList();
                while (iter.hasNext()) {
                    result.add(iter.next());
                }
                XmlElement[] children = new XmlElement[result.size()];
                result.toArray(children);
                return children;
            }
        }
        return super.getChildNodes(xmiNode);
    }

    @Override
    protected void importFrame(Diagram2 diagram, XmlElement xmiNode, DiagramContext context) {
        // The superclass frame import runs first, so the diagram is set up before it is attached
        // to its owner.
        super.importFrame(diagram, xmiNode, context);
        String refId = null;
        // Attach the diagram to its owning model element
        XmlElement element = xmiNode.getChild("UML:Diagram.owner", 0);
        if (element != null) {
            element = element.getChild("Foundation.Core.ModelElement", 0);
            if (element != null) {
                refId = element.getAttribute("xmi.idref", null);
                if (refId != null) {
                    // When the idref resolves to no model, the diagram is left unattached and no
                    // error is raised.
                    ModelElement3 model = context.findModel(refId);
                    if (model != null) {
                        model.addSubDiagram(diagram);
                    }
                }
            }
        }
    }
}
