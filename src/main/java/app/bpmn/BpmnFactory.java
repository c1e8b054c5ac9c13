/*
 * Extends the UML exporter table with BPMN element type keys, each mapped to the class name of an
 * exporter, and decides which diagram and shape exporters to build. registerAll runs the UML
 * registrations first and then adds the BPMN keys on top. The two factory methods return null to
 * mean that no exporter is built for an item; any other item gets a new exporter instance on each
 * call.
 */
package app.bpmn;

import app.bpmn.ea.ActivityExporter;
import app.bpmn.ea.ArtifactExporter;
import app.bpmn.ea.DependencyExporter;
import app.bpmn.ea.EndEventExporter;
import app.bpmn.ea.GatewayExporter;
import app.bpmn.ea.GroupExporter;
import app.bpmn.ea.IntermediateEventExporter;
import app.bpmn.ea.LaneExporter;
import app.bpmn.ea.MessageExporter;
import app.bpmn.ea.MessageFlowExporter;
import app.bpmn.ea.PoolExporter;
import app.bpmn.ea.SequenceFlowExporter;
import app.bpmn.ea.StartEventExporter;
import app.bpmn.ea.TaskExporter;
import app.bpmn.ea.TextAnnotationExporter;
import app.uml3.UmlFactory;
import app.xmi.export.DiagramExporter;
import app.xmi.export.ElementExporter;
import app.xmi.export.ExportContext;
import app.shape.DiagramContainerExporter;
import xmi.shape.DiagramShapeExporter;
import app.connector.GenericConnector;
import app.shape.ModelItemAdapter;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public class BpmnFactory extends UmlFactory {
    @Override
    protected void registerAll() {
        // Calling the parent first makes every UML key available to BPMN diagrams as well, since
        // the BPMN keys below are added to the same registry.
        super.registerAll();
        register("BPPool", PoolExporter.class.getName());
        register("BPLane", LaneExporter.class.getName());
        register("BPTask", TaskExporter.class.getName());
        // Sub-processes have no dedicated exporter and are handled by the activity exporter.
        register("BPSubProcess", ActivityExporter.class.getName());
        register("BPStartEvent", StartEventExporter.class.getName());
        register("BPIntermediateEvent", IntermediateEventExporter.class.getName());
        register("BPEndEvent", EndEventExporter.class.getName());
        register("BPGateway", GatewayExporter.class.getName());
        register("BPSequenceFlow", SequenceFlowExporter.class.getName());
        register("BPMessageFlow", MessageFlowExporter.class.getName());
        // Data objects are exported by the artifact exporter.
        register("BPDataObject", ArtifactExporter.class.getName());
        register("BPTextAnnotation", TextAnnotationExporter.class.getName());
        // This DependencyExporter comes from the BPMN package, not the UML export package that
        // UmlFactory registers for Dependency.
        register("BPAssociation", DependencyExporter.class.getName());
        register("BPGroup", GroupExporter.class.getName());
        register("BPMessage", MessageExporter.class.getName());
     }
    
    @Override
    public DiagramExporter createElementHandler(Diagram2 d2) {
        // Container graphics get null, so no diagram exporter is produced for them.
        if (d2 instanceof ContainerGraphic) {
            return null;
        } 
        // Every other diagram gets its own container exporter.
        return new DiagramContainerExporter();
    }
    
    // Model items, and connectors touching one at either end, get no shape exporter.
    @Override
    public ElementExporter createShapeHandler(
                          DiagramElement d2, ExportContext ec) {
        if (d2 instanceof ModelItemAdapter) {
            return null;
        } else if (d2 instanceof GenericConnector) {
            GenericConnector con = (GenericConnector)d2;
            if (con.getFrom() instanceof ModelItemAdapter
             || con.getTo() instanceof ModelItemAdapter) {
                return null;
            }
        }
        // Everything else, including connectors whose two ends are both plain diagram elements,
        // gets a new shape exporter.
        return new DiagramShapeExporter();
    }
}
