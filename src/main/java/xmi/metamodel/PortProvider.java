package xmi.metamodel;

/** Marks the XMI importer of ports. */
public interface PortProvider {
}
