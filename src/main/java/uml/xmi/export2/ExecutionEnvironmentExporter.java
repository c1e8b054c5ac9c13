package uml.xmi.export2;

/** The UML 2 exporter of nodes. */
public class ExecutionEnvironmentExporter extends uml.xmi.export.NodeHandler {
}
