package app.model;

/** An element that holds attributes as its "Attribute" children, such as an association end's qualifier. */
public interface AttributeOwner extends ModelElement3 {
}
