package app.model;

/**
 * Marks the XMI mappers of the data flow diagram's elements (processes, data stores, external
 * entities, flows).
 */
public interface DataFlowSupport {
}
