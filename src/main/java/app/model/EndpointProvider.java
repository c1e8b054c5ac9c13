package app.model;

/**
 * Marks the XMI mappers of relationships that join two ends by name (verify).
 */
public interface EndpointProvider {
}
