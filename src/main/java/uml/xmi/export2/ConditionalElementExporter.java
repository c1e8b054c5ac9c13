package uml.xmi.export2;

/** The UML 2 exporter of tagged values. */
public class ConditionalElementExporter extends uml.xmi.export.TaggedValueHandler {
}
