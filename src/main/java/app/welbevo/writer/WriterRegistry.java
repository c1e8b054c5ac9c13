package app.welbevo.writer;

import java.util.HashMap;
import java.util.Map;

import app.diagnostics.Diagnostics;
import app.model.Declarable;
import v.xpdl.ActivityExporter;
import app.xpdlelements.ApplicationExporter;
import app.xpdlelements.DataFieldExporter;
import app.xpdlelements.FormalParameterExporter;
import app.xpdlelements.LaneExporter;
import v.xpdl.RouteActivityExporter;
import app.xpdlelements.SequenceFlowExporter;
import v.xpdl.SubFlowActivityExporter;
import v.xpdl.TaskActivityExporter;
import app.xpdlelements.TaskExporter;

/**
 * XPDL Writer Registry: maps model types to their writer classes.
 */
public class WriterRegistry implements Declarable {


    /**
     * Maps model type names to writer classes. A new instance is created on each lookup, so
     * writers keep no state between elements.
     */
    private final Map writers = new HashMap();


    public WriterRegistry() {

        register("XPDLApplication", ApplicationExporter.class);
        register("XPDLDataField", DataFieldExporter.class);
        register("XPDLFormalParameter", FormalParameterExporter.class);

        register("BPLane", LaneExporter.class);
        register("BPTask", TaskExporter.class);
        register("BPSubProcess", SubFlowActivityExporter.class);
        register("BPGateway", RouteActivityExporter.class);
        register("BPStartEvent", TaskActivityExporter.class);

        // Each model type holds one class; registering the same type again replaces the earlier
        // mapping.
        register("BPEndEvent", ActivityExporter.class);

        register("BPSequenceFlow", SequenceFlowExporter.class);
    }


    private void register(String uct, Class writer) {
        writers.put(uct, writer);
    }


    /**
     * Returns null both for an unknown type and when instantiation fails, which is logged. Callers
     * skip such elements silently.
     */
    public BaseElementWriter createWriter(String modelType) {
        Class writer = (Class)writers.get(modelType);
        if (writer != null) {
            try {
                // Requires an accessible no-argument constructor on the writer class.
                return (BaseElementWriter)writer.newInstance();
            }
            catch (Exception e) {
                Diagnostics.logError(e);
            }
        }
        return null;
    }

}
