package app.model;

/**
 * A module label in the changes tree; it carries nothing of its own.
 */
public class Label {
}
