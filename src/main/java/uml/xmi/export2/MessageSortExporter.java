package uml.xmi.export2;

/** The UML 2 exporter of messages: they are written as the message handler writes them. */
public class MessageSortExporter extends uml.xmi.export.MessageHandler {
}
