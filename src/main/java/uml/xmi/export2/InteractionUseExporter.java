package uml.xmi.export2;

/** The UML 2 exporter of interaction occurrences: they are written as interaction uses. */
public class InteractionUseExporter extends uml.xmi.export.InteractionOccurrenceExporter {
}
