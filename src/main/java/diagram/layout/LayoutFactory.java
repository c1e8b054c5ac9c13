/*
 * Maps a diagram type string to its LayoutBase subclass, and to a plain LayoutBase for any other
 * type. The two-argument overload reads the type from the diagram and uses the project's element
 * types as the name, or "2.x" when the model has no project.
 */
package diagram.layout;

import java.awt.Point;

import app.layout.arrange.ActivityDiagramLayout;
import port.link.PortLinkLayout;
import bpmn.layout.BpmnLayout;
import diagram.layout2.QualifierLayout;
import app.diagram.layout2.SwimLaneLayout;
import app.diagram.ports.PortAligner;
import app.diagram.routing.ConnectorRouter;
import app.layout.connector.ConnectorEdge;
import app.diagram.model3.Diagram2;
import app.diagram.DiagramModel2;
import app.layout.route.RouteStep;
import app.layout.edges.EdgeSideLayout;
import app.layout.levels.LevelLayout;
import app.layout.action.UseCaseRouteTool;

public class LayoutFactory
{
    /** The layout of the diagram's type, for the UML version that its project offers. */
    public static LayoutBase createLayout(final Diagram2 diagram, final Point point) {
        final DiagramModel2 model = diagram.getModel();
        return createLayout(diagram.getDiagramType(), diagram, point, model.getProject() == null ? "2.x" : model.getProject().getElementTypes());
    }

    public static LayoutBase createLayout(final String diagramType, final Diagram2 diagram, final Point point, final String name) {
        // Types are compared with exact equals, so any other spelling or case gets a plain
        // LayoutBase, and a null type throws a NullPointerException.
        if (diagramType.equals("ClassDiagram")) {
            return new QualifierLayout(diagram, point, name);
        }
        if (diagramType.equals("ActivityDiagram")) {
            return new ActivityDiagramLayout(diagram, point, name);
        }
        if (diagramType.equals("StateDiagram")) {
            return new LevelLayout(diagram, point, name);
        }
        if (diagramType.equals("CommunicationDiagram")) {
            return new SwimLaneLayout(diagram, point, name);
        }
        if (diagramType.equals("CompositeStructureDiagram")) {
            return new ConnectorRouter(diagram, point, name);
        }
        if (diagramType.equals("ComponentDiagram")) {
            return new PortAligner(diagram, point, name);
        }
        if (diagramType.equals("DeploymentDiagram")) {
            return new ConnectorEdge(diagram, point, name);
        }
        if (diagramType.equals("ERDiagram")) {
            return new RouteStep(diagram, point, name);
        }
        if (diagramType.equals("BusinessProcessDiagram")) {
            return new BpmnLayout(diagram, point, name);
        }
        if (diagramType.equals("ORMDiagram")) {
            return new EdgeSideLayout(diagram, point, name);
        }
        if (diagramType.equals("UseCaseDiagram")) {
            return new UseCaseRouteTool(diagram, point, name);
        }
        // These three types share PortLinkLayout.
        if (diagramType.equals("BlockDefinitionDiagram") || diagramType.equals("InternalBlockDiagram") || diagramType.equals("SoaMLServiceParticipantDiagram")) {
            return new PortLinkLayout(diagram, point, name);
        }
        // Unlisted types, such as InteractionDiagram or MindMapDiagram, get LayoutBase and its
        // type dispatch.
        return new LayoutBase(diagram, point, name);
    }
}
