package app.model;

/**
 * A model element that is referred to by its nickname (a string value of a note tag).
 */
public interface NicknamedModel extends ModelElement3 {

    default String getNickname() {
        return getName();
    }
}
