package app.model;

/**
 * Marks a model property that the XMI export drops without a message.
 */
public interface IgnoredProperty {
}
