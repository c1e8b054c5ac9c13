package app2.model;

/** Marks the XMI importer of ports. */
public interface PortImportSupport {
}
