package uml.xmi.export2;

/** The UML 2 exporter of activity parameter nodes. */
public class UpperBoundExporter extends uml.xmi.export.ActivityParameterNodeWriter {
}
