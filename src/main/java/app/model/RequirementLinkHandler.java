package app.model;

/**
 * Marks the XMI exporters of requirement links (refine, trace).
 */
public interface RequirementLinkHandler {
}
