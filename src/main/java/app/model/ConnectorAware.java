package app.model;

/**
 * Marks an exporter that writes connectors together with their ends.
 */
public interface ConnectorAware {
}
