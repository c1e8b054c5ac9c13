package app.model;

/**
 * Implemented by the XMI readers that name a link by the ids of its two ends (the link reader of
 * instance links); it has no members of its own.
 */
public interface EndpointNameSource {
}
