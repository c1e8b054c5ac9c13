package uml.xmi.export2;

/** The UML 2 exporter of attributes and association ends: they are written as the attribute handler writes them. */
public class ProxyFactoryExporter extends uml.xmi.export.AttributeHandler {
}
