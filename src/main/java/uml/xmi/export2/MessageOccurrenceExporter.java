package uml.xmi.export2;

/** The UML 2 exporter of message ends: they are written as occurrence specifications. */
public class MessageOccurrenceExporter extends uml.xmi.export.EventOccurrenceWriter {
}
