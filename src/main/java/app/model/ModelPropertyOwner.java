package app.model;

/**
 * What holds model properties; callers reach the owning element through it.
 */
public interface ModelPropertyOwner {

    ModelElement3 getOwnerAsMetaModelElement();
}
