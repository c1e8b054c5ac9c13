package uml.metamodel;

/**
 * Marks the XMI exporters of elements that write their owned members (models, use cases).
 */
public interface OwnedMemberHandler {
}
