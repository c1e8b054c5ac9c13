/*
 * Maps model type names to the writer classes that convert them, and creates a fresh writer
 * instance on request. The table is filled once in the constructor. Types that are not in it have
 * no writer.
 */
package app.welbevo.writer;

import java.util.HashMap;
import java.util.Map;

import app.util.Logger;
import app.model.Declarable;
import v.xpdl.ActivityExporter;
import v.xpdl.ApplicationExporter;
import v.xpdl.DataFieldExporter;
import v.xpdl.FormalParameterExporter;
import v.xpdl.ParticipantExporter;
import v.xpdl.RouteActivityExporter;
import v.xpdl.TransitionExporter;
import v.xpdl.SubFlowActivityExporter;
import v.xpdl.TaskActivityExporter;
import v.xpdl.ActivityExporter2;

/**
 * XPDL Writer Registry: maps model types to their writer classes.
 */
public class WriterRegistry implements Declarable {


    /**
     * Keys are model type strings and values are writer Class objects.
     */
    private final Map writers = new HashMap();


    public WriterRegistry() {

        register("XPDLApplication", ApplicationExporter.class);
        register("XPDLDataField", DataFieldExporter.class);
        register("XPDLFormalParameter", FormalParameterExporter.class);

        register("BPLane", ParticipantExporter.class);
        register("BPTask", ActivityExporter2.class);
        register("BPSubProcess", SubFlowActivityExporter.class);
        register("BPGateway", RouteActivityExporter.class);
        register("BPStartEvent", TaskActivityExporter.class);

        register("BPEndEvent", ActivityExporter.class);

        register("BPSequenceFlow", TransitionExporter.class);
    }


    /**
     * A later registration under the same key replaces the earlier one.
     */
    private void register(String uct, Class writer) {
        writers.put(uct, writer);
    }


    /**
     * Each call builds a new writer through its no-argument constructor, so writers never share
     * state between elements. An unknown type returns null. A failed instantiation is logged and
     * also returns null, and XpdlPackageWriter.writeElement then writes nothing for that element.
     */
    public BaseElementWriter createWriter(String modelType) {
        Class writer = (Class)writers.get(modelType);
        if (writer != null) {
            try {
                return (BaseElementWriter)writer.newInstance();
            }
            catch (Exception e) {
                Logger.error(e);
            }
        }
        return null;
    }

}
