/*
 * Names a diagram edge "Containment" when it is a UML:GraphEdge whose proxy presentation id is
 * "NESTEDLINK"; every other edge gets the name that PackageImporter's nameFor returns.
 */
package app.uml.activity2;

import app.diagram.Diagram2;
import app.xmi.UmlSemanticNames;
import app.xmi.uml.PackageImporter;

public class ContainmentEdgeReader extends PackageImporter implements UmlSemanticNames
{
    @Override
    public String nameFor(final app.diagram12.DiagramElementBuilder edgeBuilder, final Diagram2 diagram, final app.diagram12.DiagramContext context)
    {
        // The constant sits on the left of equals, so a null presentation id yields false instead
        // of an exception.
        if (edgeBuilder.getNode().getName().equals("UML:GraphEdge") && "NESTEDLINK".equals(app.diagram.swimlane2.DiagramNodeBase.getProxyPresentationId(edgeBuilder.getNode())))
            return "Containment";
        
        return super.nameFor(edgeBuilder, diagram, context);
    }
}
