package app.schema;

/**
 * A shape whose lists of members (the attributes or operations of a class, ...) can be shown or
 * hidden: it answers the member list's visibility settings, named by the property that holds
 * the members.
 */
public interface EditableModel {

    ModelType getModelType(String membersProperty);

    /** The visibility settings of the members of that model type. */
    ModelType getChildModelType(String childType);
}
