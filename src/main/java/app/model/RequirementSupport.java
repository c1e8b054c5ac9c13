package app.model;

/**
 * Marks the XMI handlers of requirements and their relationships.
 */
public interface RequirementSupport {
}
