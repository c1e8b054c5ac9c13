/*
 * Gives named model objects a TagList that TagValueLoader adds tags to.
 */
package app.model14;

public interface Taggable {

    public String getName();

    public TagList getTags();

}
