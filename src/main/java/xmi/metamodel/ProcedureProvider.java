package xmi.metamodel;

/**
 * Marks the XMI importers of database procedures: the procedure container, the procedure and its
 * parameters.
 */
public interface ProcedureProvider {
}
