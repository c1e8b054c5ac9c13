package uml.model;

/**
 * Marks the XMI exporters of requirements and of the relationships that trace them: requirement,
 * requirement model, derive and satisfy.
 */
public interface RequirementHandler {
}
