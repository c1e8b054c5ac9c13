package app2.model;

/** Marks the XMI exporters of a data flow diagram's elements (processes, stores, entities, flows). */
public interface DataFlowModelExporter {
}
