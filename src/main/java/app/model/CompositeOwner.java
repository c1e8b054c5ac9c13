package app.model;

/** An element that owns up to three part elements of its own. */
public interface CompositeOwner {

    ModelElement3 getFirstPart();

    ModelElement3 getSecondPart();

    ModelElement3 getThirdPart();
}
