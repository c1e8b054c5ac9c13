package app2.model;

/** An association that types the ends of a connector. */
public interface ConnectorEndType {
}
