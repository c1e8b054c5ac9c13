package xmi.tags;

/**
 * Marks the XMI 1.x importers of a class's operations and their parameters.
 */
public interface ClassOperationNames {
}
