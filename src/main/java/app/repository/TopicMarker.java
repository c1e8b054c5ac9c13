package app.repository;

/**
 * Marks the row loaders of a repository import that attach their rows to another object found by
 * guid (tagged values, properties) rather than registering objects of their own.
 */
public interface TopicMarker {
}
