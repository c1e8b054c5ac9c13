package app.model;

/**
 * Marks the mappers and XMI importers of instance specifications.
 */
public interface InstanceSpecProvider {
}
