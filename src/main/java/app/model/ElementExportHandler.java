package app.model;

/**
 * Marks a handler that exports model elements (the XMI exporters of each model type).
 */
public interface ElementExportHandler {
}
