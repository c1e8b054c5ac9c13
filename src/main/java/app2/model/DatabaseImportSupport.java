package app2.model;

/** Marks the XMI importers of a database's stored procedures (their containers, procedures and parameters). */
public interface DatabaseImportSupport {
}
