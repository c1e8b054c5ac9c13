package app2.model;

/** Marks the XMI importers of a database's stored procedure elements, such as result sets. */
public interface XmiElementImporter {
}
