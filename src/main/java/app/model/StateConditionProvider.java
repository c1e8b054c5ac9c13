package app.model;

/**
 * Marks the XMI importers of state conditions (of lifelines of a timing diagram).
 */
public interface StateConditionProvider {
}
