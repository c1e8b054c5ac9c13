package app.model;

/**
 * Marks the XMI mappers that hook into the import of another element (includes, image shapes).
 */
public interface ElementImportHook {
}
