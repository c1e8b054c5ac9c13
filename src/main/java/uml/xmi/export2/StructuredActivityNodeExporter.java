package uml.xmi.export2;

/** The UML 2 exporter of structured activity nodes. */
public class StructuredActivityNodeExporter extends uml.xmi.export.StructuredActivityNodeHandler {
}
