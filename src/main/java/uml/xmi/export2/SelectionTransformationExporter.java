package uml.xmi.export2;

/** The UML 2 exporter of object flows. */
public class SelectionTransformationExporter extends uml.xmi.export.ObjectFlowExporter {
}
