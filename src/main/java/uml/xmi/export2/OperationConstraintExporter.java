package uml.xmi.export2;

/** The UML 2 exporter of activities. */
public class OperationConstraintExporter extends uml.xmi.export.ActivityExporter {
}
