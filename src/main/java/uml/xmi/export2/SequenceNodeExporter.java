package uml.xmi.export2;

/** The UML 2 exporter of sequence nodes. */
public class SequenceNodeExporter extends uml.xmi.export.SequenceNodeWriter {
}
