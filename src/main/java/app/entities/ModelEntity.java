package app.entities;

/**
 * The model entity a diagram link starts from; the link's source id is its id.
 */
public interface ModelEntity extends app.meta.SourceNode {

    String getId();
}
